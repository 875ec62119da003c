package unnamed;

import android.content.Context;

/**
 * Strings kept in the SharedPreferences named appName. context and appName are set by the screen
 * that uses it before the first read.
 */
public class AppPrefs {
    public static Context context;
    public static String appName;
    public static AppPrefs instance;

    /** The saved value, or "" when none is saved. */
    public String getString(String key) {
        // Mode 0 keeps the file private to the app; a saved empty string reads the same as an
        // unset key.
        return context.getSharedPreferences(appName, 0).getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; a read right after already sees the new value.
        context.getSharedPreferences(appName, 0).edit().putString(key, value).apply();
    }
}
