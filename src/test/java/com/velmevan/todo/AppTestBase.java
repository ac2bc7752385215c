package com.velmevan.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.common.lib.net.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.net.ApiConfig;
import com.velmevan.todo.server.Store;
import com.velmevan.todo.server.StubServer;
import com.velmevan.todo.session.PrefsUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The stub server on 127.0.0.1 for each test, a member logged in on this device, and what a user does on a screen. */
public abstract class AppTestBase {
    /**
     * A fresh server and store for each test, so no data carries over.
     */
    protected StubServer server;
    protected Store store;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        store = server.store();
        // Set only after start, so the app's requests go to this running server.
        ApiConfig.setServer(server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // a request still in flight is cancelled, so that its answer is not delivered into the next test
        Field queue = ApiClient.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        // Null when no request was made yet, since then there is no queue to cancel.
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).cancelAll(request -> true);
        }
        // Cleared before the server stops, so nothing later is sent to a closed port.
        ApiConfig.setServer(null);
        server.stop();
    }

    /** Runs a server action directly (to set up data); returns the answer's data. */
    protected JsonObject post(String action, String json) {
        JsonObject body = server.call(action, json);
        // The whole answer is the failure message, so a refused set-up call shows the server's
        // reason.
        assertEquals(body.toString(), 1, body.get("code").getAsInt());
        // Null when the answer has no object data. Callers that read a field from it then throw.
        return body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : null;
    }

    /** A schedule put straight on the server (the JSON of member/add_calendar); its id. */
    protected String addSchedule(String json) {
        return post("member/add_calendar", json).get("calendar_id").getAsString();
    }

    /** Has the server send an SMS code to the phone; returns the code. */
    protected String smsCode(String phone) {
        // The phone goes into the JSON unescaped, so it must hold no quote or backslash. The same
        // holds for the password in register.
        return post("login/send_mobile_verify_code", "{\"mobile\":\"" + phone + "\"}").get("code").getAsString();
    }

    /** Registers a member straight on the server, with the SMS code sent to the phone; returns its data. */
    protected JsonObject register(String phone, String password) {
        return post("login/register", "{\"member_name\":\"" + phone + "\",\"password\":\"" + password
                + "\",\"verify_code\":\"" + smsCode(phone) + "\"}");
    }

    /** A member registered and logged in on this device, as a restart after login leaves it. */
    protected Store.Member logIn(String phone, String password) {
        // The device user is built from the registration answer, and the returned member is the
        // store's own record for it.
        JsonObject data = register(phone, password);
        logIn(new Gson().fromJson(data, User.class));
        return store.memberById(data.get("member_id").getAsString());
    }

    /** A member put straight into the server's store. */
    protected Store.Member member(String id, String name) {
        // No password or session is stored for this member, and header_pic is empty.
        Store.Member m = new Store.Member();
        m.f.put("member_id", id);
        m.f.put("member_name", name);
        m.f.put("nickname", name);
        m.f.put("header_pic", "");
        store.members.put(id, m);
        return m;
    }

    /** A member put into the store and logged in on this device with session "s" + id. */
    protected Store.Member logInAs(String id, String name) {
        Store.Member m = member(id, name);
        User user = new User();
        user.setMember_id(id);
        user.setMember_name(name);
        user.setSessionid("s" + id);
        logIn(user);
        return m;
    }

    private static void logIn(User user) {
        // Goes through the saved preferences and restoreLogin rather than setting the user
        // directly, as on app start.
        PrefsUtils.saveUser(TodoTimesApplication.getInstance(), user);
        TodoTimesApplication.getInstance().restoreLogin();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // setup() takes the activity through create, start and resume, so its layout and listeners
        // exist on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen the given one started last, opened as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Robolectric removes the intent as it returns it, so each started screen can be taken
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap, and the time a touch takes (a ripple runs its course). */
    protected static void tap(View v) {
        v.performClick();
        // This is virtual looper time, not a real wait. Posted work due within 400 ms runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        // String.valueOf turns "no toast yet" into "null", so callers can compare with equals
        // without a null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The view a screen put at the right (or left) of its title bar. */
    protected static View titleButton(Activity activity, boolean right) {
        ViewGroup side = (ViewGroup) activity.getWindow().getDecorView().findViewById(right ? R.id.topbar_right : R.id.topbar_left);
        // Null when the side holds no view.
        return side.getChildAt(0);
    }

    /** A view of the popup window shown last. */
    protected static View popupView(int id) {
        // Throws when no popup has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the stub server answers on its own threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 30-second real-time limit, since the server's answers arrive in real time.
        long end = System.currentTimeMillis() + 30000;
        // Runs what is already posted before the first check, so a finished result is seen without
        // a sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A real sleep lets the server threads answer. The following idleFor moves the looper
            // clock by 20 ms to deliver their posts.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
