/*
 * Robolectric test that tapping a name on the picture list opens the pager screen with a single
 * page showing that person's drawable.
 */
package me.wcy.music;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.wcy.music.activity.PicListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PicListActivityTest {

    @Test
    public void tappedNameOpensThatPersonsPicture() throws Exception {
        Activity pics = Robolectric.buildActivity(PicListActivity.class).setup().get();
        shadowOf((ListView) pics.findViewById(R.id.lv_playlist)).clickFirstItemContainingText("王熙凤");
        ViewPager pager = Screen.openNext(pics).findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        // With one page, the pager's first child is the only ImageView.
        ImageView picture = (ImageView) pager.getChildAt(0);
        // getCreatedFromResId gives the resource the ImageView was loaded from; 王熙凤 is expected at
        // index 8 of PICTURES.
        assertEquals(R.drawable.pic_8, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
