/*
 * Test helpers that act as the system and as the user's eyes. Robolectric only records started
 * intents, so launch and openNext turn an intent into a fully set-up activity. texts and rows
 * flatten what a view tree or a list adapter shows into strings for assertions.
 */
package me.wcy.music;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests see of a screen, and the screen that a tap opened.
 */
public final class Screen {

    private Screen() {
    }

    /** Starts the app as the launcher intent does. */
    public static Activity launch() throws ClassNotFoundException {
        // getLaunchIntentForPackage resolves the launcher activity declared in the manifest.
        return open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("me.wcy.music"));
    }

    /** Opens the activity that was started last, as the system would. */
    public static Activity openNext(Activity from) throws ClassNotFoundException {
        // Each call consumes one recorded intent, so a second call gets a different one.
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the screen is laid out
        // when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every text that the view and its children show, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Only views whose own visibility is VISIBLE add text, but the walk still descends into
        // hidden groups; button labels count too, since Button is a TextView.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The rows of a list as its adapter gives them. */
    public static List<String> rows(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf uses each item's toString, so an item shows here only as its toString
            // renders it.
            rows.add(String.valueOf(adapter.getItem(i)));
        }
        return rows;
    }
}
