package com.velmevan.todo.account;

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
import com.velmevan.todo.server.StubServer;
import com.velmevan.todo.server.Store;
import com.velmevan.todo.session.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The stub server on 127.0.0.1 for each test, and what a user does on a screen. */
abstract class AccountTestBase {
    StubServer server;
    Store store;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        store = server.store();
        ApiConfig.setServer(server.baseUrl());
    }

    @After
    public void stopServer() {
        ApiConfig.setServer(null);
        server.stop();
    }

    /** Registers a member straight on the server; returns its data. */
    JsonObject registerOnServer(String phone, String password) {
        return server.call("login/register", "{\"member_name\":\"" + phone + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject("data");
    }

    /** A member registered and logged in on this device, as a restart after login leaves it. */
    Store.Member loggedIn(String phone, String password) throws Exception {
        JsonObject data = registerOnServer(phone, password);
        PrefsUtils.saveUser(TodoTimesApplication.getInstance(), new Gson().fromJson(data, User.class));
        TodoTimesApplication.getInstance().restoreLogin();
        return store.memberById(data.get("member_id").getAsString());
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen the given one started last, opened as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap, and the time a touch takes (a ripple runs its course). */
    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The SMS code the server sent back has reached the screen. */
    static Callable<Boolean> codeArrived(Activity a) {
        return () -> ReflectionHelpers.getField(a, "verifyCode") != null;
    }

    /** Runs the main looper until the condition holds (the server's answer has arrived). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
