package com.velmevan.todo.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velmevan.todo.bean.User;

/**
 * What the app keeps across starts: the guide version shown and the logged-in user.
 */
public class PrefsUtils {
    private static final String PREFS_NAME = "todo_times";
    private static final String KEY_GUIDE_VERSION = "guide_version";
    private static final String KEY_USER = "user";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getGuideVersion(Context context) {
        // Answers 0 when no guide version has ever been saved.
        return prefs(context).getInt(KEY_GUIDE_VERSION, 0);
    }

    public static void saveGuideVersion(Context context, int version) {
        prefs(context).edit().putInt(KEY_GUIDE_VERSION, version).apply();
    }

    /**
     * The user saved at login, or null when nobody is logged in.
     */
    public static User getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // The whole User is stored as JSON, so a change to User's fields also changes how earlier
        // saves read back.
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static void saveUser(Context context, User user) {
        // apply writes to disk in the background. A read right after it already sees the new
        // value.
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }
}
