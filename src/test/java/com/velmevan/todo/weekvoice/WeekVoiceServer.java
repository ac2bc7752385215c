package com.velmevan.todo.weekvoice;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.net.ApiConfig;
import com.velmevan.todo.server.StubServer;
import com.velmevan.todo.server.Store;
import com.velmevan.todo.session.PrefsUtils;

import java.util.concurrent.Callable;

/** The stub server with member 9001 logged in on this device. */
final class WeekVoiceServer {
	final StubServer server = new StubServer();
	final Store store;

	WeekVoiceServer() throws Exception {
		ApiConfig.setServer("http://127.0.0.1:" + server.start(0));
		store = server.store();
		Store.Member me = new Store.Member();
		me.f.put("member_id", "9001");
		me.f.put("member_name", "王小明");
		me.f.put("nickname", "王小明");
		me.f.put("header_pic", "");
		store.members.put("9001", me);
		User user = new User();
		user.setMember_id("9001");
		user.setMember_name("王小明");
		user.setSessionid("s9001");
		PrefsUtils.saveUser(TodoTimesApplication.getInstance(), user);
		TodoTimesApplication.getInstance().restoreLogin();
	}

	/** A schedule of mine from start to end ("yyyy-MM-dd HH:mm:ss"); its id. */
	String seed(String title, String category, String start, String end) {
		String json = "{\"member_id\":\"9001\",\"title\":\"" + title + "\",\"category_id\":\"" + category
				+ "\",\"start_time\":\"" + start + "\",\"end_time\":\"" + end + "\",\"is_open\":\"1\"}";
		return server.call("member/add_calendar", json).getAsJsonObject("data").get("calendar_id").getAsString();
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

	void stop() {
		server.stop();
		ApiConfig.setServer(null);
	}
}
