package com.velmevan.todo.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velmevan.todo.TodoTimesApplication;
import com.velmevan.todo.bean.User;
import com.velmevan.todo.net.ApiConfig;
import com.velmevan.todo.server.StubServer;
import com.velmevan.todo.session.PrefsUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** The stub server for the home tests and the start: one per JVM, plus the calls that set up its data. */
public final class StubCalls {
    public static StubServer server;

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start(0);
        }
        ApiConfig.setServer("http://127.0.0.1:" + server.port());
        return server;
    }

    /** The weather the server gives for a place (the "result" of its weather call). */
    public static JsonElement weather(double lon, double lat) throws Exception {
        return call(server.baseUrl() + "weather/geo?format=2&key=k&lon=" + lon + "&lat=" + lat, new JsonObject()).get("result");
    }

    /** Posts body to an API action as the app does and returns its "data"; fails on code != 1. */
    public static JsonElement post(String action, JsonObject body) throws Exception {
        JsonObject answer = call(server.apiUrl() + action, body);
        if (answer.get("code").getAsInt() != 1) {
            throw new IllegalStateException(action + ": " + answer.get("msg").getAsString());
        }
        return answer.get("data");
    }

    private static JsonObject call(String url, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }

    public static JsonObject json(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    /** Registers the phone on the server and logs the app in as that user, as a finished login leaves it. */
    public static User logIn(String phone, String password) throws Exception {
        User user = new Gson().fromJson(post("login/register", json("member_name", phone, "password", password)), User.class);
        TodoTimesApplication app = TodoTimesApplication.getInstance();
        PrefsUtils.saveUser(app, user);
        app.restoreLogin();
        return user;
    }

    /** Runs the main looper until the condition holds (answers of the stub server come back on it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the screen");
    }
}
