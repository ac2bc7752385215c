package com.velmevan.todo.schedule;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.net.ApiConfig;
import com.velmevan.todo.server.StubServer;
import com.velmevan.todo.server.Store;
import com.velmevan.todo.session.PrefsUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** The stub server for the schedule tests: me (9001) logged in, friends 9002 and 9003. */
final class ScheduleServer {
	final StubServer server = new StubServer();
	final Store store;

	ScheduleServer() throws Exception {
		ApiConfig.setServer("http://127.0.0.1:" + server.start(0));
		store = server.store();
		Store.Member me = member("9001", "王小明");
		member("9002", "李安").friends.add("9001");
		member("9003", "赵博").friends.add("9001");
		me.friends.add("9002");
		me.friends.add("9003");
		User user = new User();
		user.setMember_id("9001");
		user.setMember_name("王小明");
		user.setSessionid("s9001");
		PrefsUtils.saveUser(TodoTimesApplication.getInstance(), user);
		TodoTimesApplication.getInstance().restoreLogin();
	}

	private Store.Member member(String id, String name) {
		Store.Member m = new Store.Member();
		m.f.put("member_id", id);
		m.f.put("member_name", name);
		m.f.put("nickname", name);
		m.f.put("header_pic", "");
		store.members.put(id, m);
		return m;
	}

	/** A one-off schedule of mine, 9:00-10:00 on 2030-05-06, with the given participants; its id. */
	String seedSchedule(String title, String participants) {
		String json = "{\"member_id\":\"9001\",\"title\":\"" + title + "\",\"category_id\":\"1\","
				+ "\"start_time\":\"2030-05-06 09:00:00\",\"end_time\":\"2030-05-06 10:00:00\",\"content\":\"带上资料\","
				+ "\"is_open\":\"1\",\"calendar_ring\":[{\"ring_type\":\"1\",\"diy_ring_type_value\":\"\"}],"
				+ "\"calendar_request\":[" + participants + "]}";
		return server.call("member/add_calendar", json).getAsJsonObject("data").get("calendar_id").getAsString();
	}

	Store.Schedule schedule(String id) {
		return store.schedules.get(id);
	}

	/** Runs the main looper until the condition holds (the stub server answers on its own threads). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 300; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out", condition.call());
	}

	/** The view a screen put at the right (or left) of its title bar. */
	static View titleButton(Activity activity, boolean right) {
		ViewGroup side = (ViewGroup) activity.getWindow().getDecorView()
				.findViewById(right ? com.velmevan.todo.R.id.topbar_right : com.velmevan.todo.R.id.topbar_left);
		return side.getChildAt(0);
	}

	static View popupView(int id) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return popup.getContentView().findViewById(id);
	}

	/** Taps a picker wheel the given number of rows below (or above) its middle row. */
	static void tapWheel(View wheel, int rows) {
		shadowOf(Looper.getMainLooper()).idle();
		float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	void stop() {
		server.stop();
		ApiConfig.setServer(null);
	}
}
