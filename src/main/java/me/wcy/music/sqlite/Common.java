/*
 * Reads and writes one string per key in a named private SharedPreferences file. Counters are
 * stored as strings too, so callers parse and format them themselves.
 */
package me.wcy.music.sqlite;

import android.content.Context;

/**
 * Small values kept in SharedPreferences: ad flags and counters.
 */
public class Common {

    /**
     * Reads key from the preferences file name; a value never written reads as "0".
     */
    public static String ReadSP(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "0");
    }

    public static void WriteSP(Context context, String name, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a ReadSP right
        // after it sees the new value.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
