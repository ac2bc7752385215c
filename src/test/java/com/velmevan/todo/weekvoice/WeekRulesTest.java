/*
 * Checks two rules of the week screen under Robolectric. The first is how WeekView turns a height
 * on a day into a time. The second is how WeekViewActivity turns seeded server schedules into a
 * month's events, after waiting on its private schedules list through reflection.
 */
package com.velmevan.todo.weekvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velmevan.todo.R;
import com.velmevan.todo.week.WeekView;
import com.velmevan.todo.week.WeekViewActivity;
import com.velmevan.todo.week.WeekViewEvent;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The rules of the week view: the dragged box's times and the events made of the server's schedules. */
@RunWith(RobolectricTestRunner.class)
public class WeekRulesTest extends WeekVoiceTestBase {

	@Test
	public void dragTimeIsTheQuarterHourNearestTheBoxEdge() {
		// Every expected y comes from the view's own header height and hour height, so the checks
		// follow whatever sizes the view has.
		WeekView view = new WeekView(RuntimeEnvironment.getApplication());
		// Only the date of this calendar counts: its 17:42 shows in no result, and every result
		// falls on 6 or 7 May.
		Calendar day = new GregorianCalendar(2030, 4, 6, 17, 42);
		float nine = view.getHeaderHeight() + 9 * view.getHourHeight();
		float minute = view.getHourHeight() / 60f;
		// Times snap to the nearest quarter hour, so 9:07 drops to 9:00 while 9:08 rises to 9:15,
		// and below 9:23 gives 9:30.
		assertEquals(new GregorianCalendar(2030, 4, 6, 9, 0).getTime(), view.getTimeAt(day, nine + 7 * minute).getTime());
		assertEquals(new GregorianCalendar(2030, 4, 6, 9, 15).getTime(), view.getTimeAt(day, nine + 8 * minute).getTime());
		assertEquals(new GregorianCalendar(2030, 4, 6, 9, 30).getTime(), view.getTimeAt(day, nine + 23 * minute).getTime());
		// Fifteen hours past 9:00 is the day's bottom edge, which gives midnight of the next date,
		// 7 May.
		assertEquals(new GregorianCalendar(2030, 4, 7, 0, 0).getTime(), view.getTimeAt(day, nine + 15 * 60 * minute).getTime());
	}

	@Test
	public void eventsTakeTheCategoryColourAndGoToEachMonthTheyTouch() throws Exception {
		String night = seed("跨月", "2", "2030-01-31 22:00:00", "2030-02-01 01:00:00");
		String allDay = seed("全天", "9", "2030-01-10 00:00:00", "2030-01-10 23:59:00");
		WeekViewActivity week = Robolectric.buildActivity(WeekViewActivity.class).setup().get();
		// This first call comes before the wait on the loaded schedules, and its answer is not
		// checked.
		week.getEventsForMonth(2030, 1);
		List<?> schedules = ReflectionHelpers.getField(week, "schedules");
		waitFor(() -> schedules.size() == 2);

		// The all-day schedule comes first although it was seeded second.
		List<? extends WeekViewEvent> january = week.getEventsForMonth(2030, 1);
		assertEquals(2, january.size());
		WeekViewEvent first = january.get(0);
		assertEquals(Long.parseLong(allDay), first.getId());
		assertEquals("全天", first.getName());
		// A span from 00:00 to 23:59 counts as all day.
		assertTrue(first.isAllDay());
		assertEquals(week.getResources().getColor(R.color.progress_color_group_work), first.getColor());
		// Category 9 takes the work colour and category 2 the live colour.
		assertEquals(week.getResources().getColor(R.color.progress_color_group_live), january.get(1).getColor());
		List<? extends WeekViewEvent> february = week.getEventsForMonth(2030, 2);
		// The schedule from 31 January 22:00 to 1 February 01:00 is in both months, so January
		// holds two events and February one.
		assertEquals(1, february.size());
		assertEquals(Long.parseLong(night), february.get(0).getId());
		assertEquals(0, week.getEventsForMonth(2030, 3).size());
	}
}
