package com.velmevan.todo;

/**
 * App-wide settings.
 */
public class AppConfig {
    /**
     * The app's version code, sent with every request; matches the manifest's versionCode.
     */
    public static final int VERSION_CODE = 1;

    /**
     * Where EntryActivity caches the launcher icon.
     */
    public static String launcherPath;
}
