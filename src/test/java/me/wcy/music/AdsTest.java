/*
 * Robolectric tests of ad behavior across screens, driven by SharedPreferences values written
 * through Common. They check which screens load a banner before and after the ad flag is set. They
 * also check that the book and picture lists share one load counter, whose fifth load shows a "广告"
 * toast instead of counting, and that the almanac's dialog counter shows the toast on the third
 * dialog.
 */
package me.wcy.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import me.wcy.music.activity.BookListActivity;
import me.wcy.music.activity.MainActivity;
import me.wcy.music.activity.PicListActivity;
import me.wcy.music.activity.PickerActivity;
import me.wcy.music.activity.XiaomiActivityBz;
import me.wcy.music.activity.XiaomiActivityXG;
import me.wcy.music.sqlite.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void installApp() {
        // Creates the app's data folder, as an install would, because the book screens write files
        // there.
        new File("/data/data/me.wcy.music").mkdirs();
    }

    private static void adsOn() {
        // Turns ads on: the list screens read this file and key, both "adshoww", and these tests
        // treat "onlineok" as the on value.
        Common.WriteSP(RuntimeEnvironment.getApplication(), "adshoww", "adshoww", "onlineok");
    }

    private static boolean bannerShown(Activity screen, int id) {
        // A banner counts as shown once its AdView has added a child view.
        return ((AdView) screen.findViewById(id)).getChildCount() > 0;
    }

    @Test
    public void bannersLoadOnEveryScreenAndOnListsOnlyWhileAdsAreOn() {
        // With the flag unset, the book list and the launcher's book tab show no banner, while the
        // picker, almanac and date screens load theirs anyway.
        assertFalse(bannerShown(Robolectric.buildActivity(BookListActivity.class).setup().get(), R.id.ad_view_read));
        assertFalse(bannerShown(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.ad_view_read));
        assertTrue(bannerShown(Robolectric.buildActivity(PickerActivity.class).setup().get(), R.id.ad_view));
        assertTrue(bannerShown(Robolectric.buildActivity(XiaomiActivityBz.class).setup().get(), R.id.ad_view));
        // The date screen needs year, month and day as string extras.
        Intent date = new Intent().putExtra("year", "2000").putExtra("month", "1").putExtra("day", "1");
        assertTrue(bannerShown(Robolectric.buildActivity(XiaomiActivityXG.class, date).setup().get(), R.id.ad_view));

        adsOn();
        assertTrue(bannerShown(Robolectric.buildActivity(BookListActivity.class).setup().get(), R.id.ad_view_read));
        assertTrue(bannerShown(Robolectric.buildActivity(PicListActivity.class).setup().get(), R.id.ad_view_read));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(bannerShown(main, R.id.ad_view_read));
        // The banner must still be loaded after the tab swap, whose fragment commit runs only when
        // the looper idles.
        main.findViewById(R.id.tab_lessons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bannerShown(main, R.id.ad_view_read));
    }

    private static String bookCounter() {
        // Reads the shared book counter; an unset counter reads "0".
        return Common.ReadSP(RuntimeEnvironment.getApplication(), "adcountbook", "adcountbookv");
    }

    private static void tapFirstRow(Activity screen) {
        // Tapping the first row opens a book or picture, which counts as one load; idling runs the
        // work that was posted.
        shadowOf((ListView) screen.findViewById(R.id.lv_playlist)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookScreensShareACounterAndShowTheFifthLoad() {
        Activity books = Robolectric.buildActivity(BookListActivity.class).setup().get();
        tapFirstRow(books);
        // A tap with the ad flag unset does not count.
        assertEquals("0", bookCounter());

        adsOn();
        Activity pictures = Robolectric.buildActivity(PicListActivity.class).setup().get();
        tapFirstRow(pictures);
        // The picture list adds to the same counter as the book list.
        assertEquals("1", bookCounter());
        for (int load = 2; load <= 4; load++) {
            tapFirstRow(books);
            assertEquals("" + load, bookCounter());
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // The fifth load shows the toast and leaves the counter at 4 instead of raising it to 5.
        tapFirstRow(books);
        assertEquals("4", bookCounter());
        assertEquals("广告", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void almanacShowsFromItsThirdDialog() {
        adsOn();
        Activity almanac = Robolectric.buildActivity(XiaomiActivityBz.class).setup().get();
        ListView rows = almanac.findViewById(R.id.list);
        for (int dialog = 1; dialog <= 2; dialog++) {
            shadowOf(rows).performItemClick(0);
            // Each dialog opened from row 0 adds one to a separate counter kept in the "adcount"
            // file.
            assertEquals("" + dialog, Common.ReadSP(almanac, "adcount", "adcountv"));
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // The third dialog is the first one to show the toast.
        shadowOf(rows).performItemClick(0);
        assertEquals("广告", ShadowToast.getTextOfLatestToast());
    }
}
