/*
 * Checks the lessons tab of MainActivity under Robolectric by clicking list rows and reading what
 * each click starts. Before each test, the activity is built and the tab is clicked, and then the
 * main looper is drained so that tasks posted by the click run before lv_playlist is looked up.
 * The first test follows Screen.openNext into the player and reads its title view and the
 * VideoView's URI. The second test reads the media_player and media_title extras of the next
 * started intent. The expected URLs show that rows are served from four boxes under SITE.
 */
package me.wcy.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.wcy.music.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoLessonsTest {
    private static final String SITE = "http://www.video-site.example/adres/";

    private Activity main;
    private ListView lessons;

    @Before
    public void openLessonsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_lessons).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        lessons = main.findViewById(R.id.lv_playlist);
    }

    @Test
    public void tappedLessonPlaysInThePlayer() throws Exception {
        shadowOf(lessons).performItemClick(0);
        Activity player = Screen.openNext(main);
        assertEquals("基本姿势", ((TextView) player.findViewById(R.id.tv_media_title)).getText().toString());
        assertEquals(SITE + "box1/79a0ad2a5edf98ec87745ae117d3b4dc.mp4",
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    /**
     * getNextStartedActivity takes the oldest started intent not yet read, so each call here
     * returns the intent started by this tap, provided the click started exactly one.
     */
    private Intent tap(int position) {
        shadowOf(lessons).performItemClick(position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachSectionIsServedFromItsBox() {
        // Rows 17 and 18 are adjacent but are served from box1 and box2, so a row-to-box split
        // that is off by one fails here.
        Intent intent = tap(17);
        assertEquals(SITE + "box1/e0155fcb1cee9a3ae9c77d404b1a7282.mp4", intent.getStringExtra("media_player"));
        assertEquals("近战要点", intent.getStringExtra("media_title"));
        intent = tap(18);
        assertEquals(SITE + "box2/5ae0d2ccd1eef3fd27f0670dba8bd02e.mp4", intent.getStringExtra("media_player"));
        assertEquals("拳击手科学呼吸", intent.getStringExtra("media_title"));
        intent = tap(59);
        assertEquals(SITE + "box3/01.mp4", intent.getStringExtra("media_player"));
        assertEquals("入门形意拳三体式教学", intent.getStringExtra("media_title"));
        intent = tap(95);
        assertEquals(SITE + "box4/01.mp4", intent.getStringExtra("media_player"));
        assertEquals("咏春拳套路,小念头,寻桥,标指", intent.getStringExtra("media_title"));
    }
}
