// Stand-in for the txt reader library's settings, written for this app: keeps the page-mode
// choice in SharedPreferences.
package com.bifan.txtreaderlib.main;

import android.content.Context;

public class TxtConfig {
    private static final String PREFS = "txt_reader_config";

    public static void saveIsOnVerticalPageMode(Context context, boolean vertical) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("is_on_vertical_page_mode", vertical).apply();
    }
}
