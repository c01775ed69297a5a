/*
 * Robolectric tests of MainActivity. The launch intent opens it, and its four buttons start the
 * four screens. The book tab lists 4 rows and the lesson tab 111. Each tab's list position
 * survives recreation through the "playlist_position" key in the saved bundle.
 */
package me.wcy.music;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import me.wcy.music.activity.BookListActivity;
import me.wcy.music.activity.MainActivity;
import me.wcy.music.activity.PicListActivity;
import me.wcy.music.activity.PickerActivity;
import me.wcy.music.activity.XiaomiActivityBz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensEveryScreen() throws Exception {
        Activity main = Screen.launch();
        assertEquals(MainActivity.class, main.getClass());

        int[] buttons = {R.id.btn_books, R.id.btn_pics, R.id.btn_picker, R.id.btn_almanac};
        Class<?>[] screens = {BookListActivity.class, PicListActivity.class, PickerActivity.class,
                XiaomiActivityBz.class};
        for (int i = 0; i < buttons.length; i++) {
            // A click only records the started intent; openNext builds the screen from it, so the
            // launcher stays the same activity for the next button.
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], Screen.openNext(main).getClass());
        }

        assertEquals(4, ((ListView) main.findViewById(R.id.lv_playlist)).getCount());
        main.findViewById(R.id.tab_lessons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The lesson tab's list is in place only after the fragment commit has run on the idled
        // looper.
        assertEquals(111, ((ListView) main.findViewById(R.id.lv_playlist)).getCount());
    }

    @Test
    @Config(qualifiers = "h160dp")
    public void bothTabsKeepTheirScrollPositionWhenRecreated() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreation the fragment manager brings back the book tab with its position.
        assertEquals(2, scrollAndRecreate(controller, 2));
        controller.get().findViewById(R.id.tab_lessons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, scrollAndRecreate(controller, 40));
    }

    /**
     * Scrolls to position, saves state, checks that the shown tab wrote it, recreates the
     * activity, and returns the first visible row afterward.
     */
    private static int scrollAndRecreate(ActivityController<MainActivity> controller, int position) {
        ((ListView) controller.get().findViewById(R.id.lv_playlist)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The tab writes this key into the activity's bundle, called from
        // MainActivity.onSaveInstanceState.
        assertEquals(position, state.getInt("playlist_position"));
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) controller.get().findViewById(R.id.lv_playlist)).getFirstVisiblePosition();
    }
}
