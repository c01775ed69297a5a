/*
 * Robolectric tests that tapping a book title opens a reader whose visible text includes the
 * book's first chapter heading. The tap is made both on the book list screen and on the launcher's
 * default tab. Screen.openNext builds the activity the tap started, and Screen.texts gathers what
 * it shows.
 */
package me.wcy.music;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import me.wcy.music.activity.BookListActivity;
import me.wcy.music.activity.MainActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    @Before
    public void installApp() {
        // Installing the app on a device creates its data folder, where the book screens write.
        new File("/data/data/me.wcy.music").mkdirs();
    }

    @Test
    public void tappedTitleOpensInTheReader() throws Exception {
        Activity books = Robolectric.buildActivity(BookListActivity.class).setup().get();
        shadowOf((ListView) books.findViewById(R.id.lv_playlist)).clickFirstItemContainingText("水浒传");
        String shown = Screen.texts(Screen.openNext(books).getWindow().getDecorView());
        // The gathered text is the assertion message, so a failure shows what the reader did
        // display.
        assertTrue(shown, shown.contains("第一回　张天师祈禳瘟疫　洪太尉误走妖魔"));
    }

    @Test
    public void bookTabOpensTheTappedTitleInTheReader() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No tab was tapped, so this list is the book tab that MainActivity adds on a fresh start.
        shadowOf((ListView) main.findViewById(R.id.lv_playlist)).clickFirstItemContainingText("西游记");
        String shown = Screen.texts(Screen.openNext(main).getWindow().getDecorView());
        assertTrue(shown, shown.contains("第一回　灵根孕育源流出　心性修持大道生"));
    }
}
