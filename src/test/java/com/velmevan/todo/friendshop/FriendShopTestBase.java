package com.velmevan.todo.friendshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.net.ApiConfig;
import com.velmevan.todo.server.Store;
import com.velmevan.todo.server.StubServer;
import com.velmevan.todo.session.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The stub server on 127.0.0.1 for each test, a logged-in member, and what a user does on a screen. */
abstract class FriendShopTestBase {
    StubServer server;
    Store store;
    Store.Member me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        store = server.store();
        ApiConfig.setServer(server.baseUrl());
        JsonObject data = post("login/register", "{\"member_name\":\"13800000001\",\"password\":\"pw1234\"}");
        PrefsUtils.saveUser(TodoTimesApplication.getInstance(), new Gson().fromJson(data, User.class));
        TodoTimesApplication.getInstance().restoreLogin();
        me = store.memberById(data.get("member_id").getAsString());
    }

    @After
    public void stopServer() {
        ApiConfig.setServer(null);
        server.stop();
    }

    /** Runs a server action directly (to set up data); returns the answer's data. */
    JsonObject post(String action, String json) {
        JsonObject body = server.call(action, json);
        assertEquals(body.toString(), 1, body.get("code").getAsInt());
        return body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
    }

    /** Another member, a friend of mine. */
    Store.Member friend(String phone, String nickname) throws Exception {
        String id = post("login/register", "{\"member_name\":\"" + phone + "\",\"password\":\"pw1234\"}").get("member_id").getAsString();
        store.memberById(id).f.put("nickname", nickname);
        post("member/add_friend", "{\"member_id\":\"" + me.id() + "\",\"friend_member_id\":\"" + id + "\"}");
        return store.memberById(id);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the given one started last, opened as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static void tap(View v) {
        v.performClick();
        idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the server's answer has arrived). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }
}
