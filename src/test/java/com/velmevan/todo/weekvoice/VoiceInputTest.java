/*
 * Checks that what is said on the voice screen fills the create-schedule form. setUp builds the
 * create screen, takes the voice-screen intent it started for a result, builds that screen and
 * idles three seconds so the screen's delayed request has already run. say presses the talk button
 * for 900 ms and then delivers the phrase as results of the latest shadow speech recognizer. Tests
 * pass the voice screen's result back to the form with receiveResult and read the title and start
 * fields; the last test instead drives the speech library's event manager directly and records
 * which events its listeners get.
 */
package com.velmevan.todo.weekvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.VoiceRecognitionService;
import com.velmevan.todo.R;
import com.velmevan.todo.baidu.voice.ActivityTouch;
import com.velmevan.todo.schedule.CreateScheduleActivity;
import com.velmevan.todo.server.Store;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** What is said on the voice screen fills the new schedule's title and start. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest extends WeekVoiceTestBase {
	private CreateScheduleActivity form;
	/**
	 * The intent is kept so receiveResult can match the result to the form's request.
	 */
	private Intent toVoice;
	private ActivityTouch voice;

	@Before
	public void setUp() throws Exception {
		// the create screen opens the voice screen first; that one sends a request of its own after 3 s
		form = Robolectric.buildActivity(CreateScheduleActivity.class).setup().get();
		// The first activity the create screen starts for a result is the voice screen.
		toVoice = shadowOf(form).getNextStartedActivityForResult().intent;
		voice = Robolectric.buildActivity(ActivityTouch.class, toVoice).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/** Holds the talk button while the phrase is heard. */
	private void say(String phrase) {
		View button = voice.findViewById(R.id.btn_voice);
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 5, 5, 0));
		// The press and release happen first, and only then is the phrase handed to the
		// recognizer's shadow as its results.
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(VoiceRecognitionService.resultsOf(phrase));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	private static Calendar tomorrow(int hour) {
		Calendar c = Calendar.getInstance();
		// Calendar.add rolls over month and year ends: 31 December becomes 1 January. Only the
		// hour is set, and the checks use only the date and that hour.
		c.add(Calendar.DATE, 1);
		c.set(Calendar.HOUR_OF_DAY, hour);
		return c;
	}

	private static String format(Calendar c, String pattern) {
		// Locale.US keeps the formatted digits ASCII whatever the default locale is.
		return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
	}

	@Test
	public void spokenPhraseFillsTheNewSchedulesTitleAndStart() throws Exception {
		say("明天下午三点开会");
		// A phrase with both a day and a time closes the voice screen.
		assertTrue(voice.isFinishing());
		shadowOf(form).receiveResult(toVoice, Activity.RESULT_OK, shadowOf(voice).getResultIntent());
		assertEquals("明天下午三点开会", text(R.id.time_title));
		// The start text opens with tomorrow's month and day, e.g. 06月07日.
		assertTrue(text(R.id.starttimetext), text(R.id.starttimetext).startsWith(format(tomorrow(15), "MM月dd日")));
		assertEquals("15:00", text(R.id.starttime));

		titleButton(form, true).performClick();
		// Saving finishes asynchronously, so the store is read only once the form is finishing.
		waitFor(() -> form.isFinishing());
		Store.Schedule made = store.schedules.values().iterator().next();
		assertEquals("明天下午三点开会", made.get("title"));
		// The expected text takes the date from tomorrow and fixes the time at 15:00, with a T and
		// no seconds.
		assertEquals(format(tomorrow(15), "yyyy-MM-dd'T'15:00"), made.start.toString());
	}

	@Test
	public void shortPhraseIsNotReadAndADayWithoutTimeStartsNow() throws Exception {
		say("开会");
		assertEquals("开会", text(R.id.time_title));
		// A phrase with no day or time still becomes the title, but the voice screen stays open.
		assertTrue(!voice.isFinishing());

		// The time is read before and after the phrase, so a minute boundary crossed in between
		// still passes.
		String before = format(Calendar.getInstance(), "HH:mm");
		say("明天开会");
		assertTrue(voice.isFinishing());
		shadowOf(form).receiveResult(toVoice, Activity.RESULT_OK, shadowOf(voice).getResultIntent());
		assertTrue(text(R.id.starttimetext).startsWith(format(tomorrow(0), "MM月dd日")));
		String now = format(Calendar.getInstance(), "HH:mm");
		assertTrue(text(R.id.starttime), text(R.id.starttime).equals(before) || text(R.id.starttime).equals(now));
	}

	@Test
	public void voiceScreenOpenedWithoutATypeStillHears() throws Exception {
		// The intent carries only a from extra and no type.
		voice = Robolectric.buildActivity(ActivityTouch.class, new Intent().putExtra("from", "home")).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		say("明天下午三点开会");
		assertTrue(voice.isFinishing());
	}

	@Test
	public void aListenerLeavingOnFinishLetsTheOthersHearItAll() throws Exception {
		EventManager asr = EventManagerFactory.create(voice, "asr");
		List<String> heard = new ArrayList<String>();
		asr.registerListener(new EventListener() {
			@Override
			public void onEvent(String name, String params, byte[] data, int offset, int length) {
				// The first listener removes itself while asr.finish is being delivered; the
				// second must still get that event and the following exit.
				if ("asr.finish".equals(name)) {
					asr.unregisterListener(this);
				}
			}
		});
		asr.registerListener((name, params, data, offset, length) -> heard.add(name));
		asr.send("asr.stop", "{}", null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The second listener heard exactly these two events, in this order.
		assertEquals(List.of("asr.finish", "asr.exit"), heard);
	}
}
