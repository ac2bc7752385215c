package com.velmevan.todo.weekvoice;

import com.velmevan.todo.AppTestBase;

import org.junit.Before;

/** Member 9001 logged in on this device, and schedules of it on the server. */
abstract class WeekVoiceTestBase extends AppTestBase {

	/**
	 * JUnit runs this before every test, so each test starts with member 9001 logged in on this
	 * device.
	 */
	@Before
	public void logInMe() throws Exception {
		logInAs("9001", "王小明");
	}

	/** A schedule of mine from start to end ("yyyy-MM-dd HH:mm:ss"); its id. */
	String seed(String title, String category, String start, String end) {
		// The member id is the one logInMe uses, so the schedule belongs to the logged-in member.
		return addSchedule("{\"member_id\":\"9001\",\"title\":\"" + title + "\",\"category_id\":\"" + category
				+ "\",\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\",\"is_open\":\"1\"}");
	}
}
