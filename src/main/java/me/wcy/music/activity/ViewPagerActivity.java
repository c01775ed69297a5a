/*
 * Fills a ViewPager with pages that all show one drawable. The index extra picks the drawable from
 * PICTURES, and a count extra gives the number of pages. Each page is a fresh ImageView, added to
 * the container when the pager asks for it and removed when the pager destroys it.
 */
package me.wcy.music.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.wcy.music.R;
import me.wcy.music.utils.binding.Bind;

/**
 * Shows the picture of the person picked on PicListActivity, in "lenth" pages.
 */
public class ViewPagerActivity extends BaseActivity {
    // In PicListActivity's order: 林黛玉 … 秦可卿.
    private static final int[] PICTURES = {R.drawable.pic_0, R.drawable.pic_1, R.drawable.pic_2,
            R.drawable.pic_3, R.drawable.pic_4, R.drawable.pic_5, R.drawable.pic_6, R.drawable.pic_7,
            R.drawable.pic_8, R.drawable.pic_9, R.drawable.pic_10, R.drawable.pic_11};

    @Bind(R.id.view_pager)
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // A missing "music_list_type" falls back to index 0, the first picture; the value must lie
        // in 0..11 to index PICTURES.
        final int picture = PICTURES[getIntent().getIntExtra("music_list_type", 0)];
        // A missing "lenth" gives one page. For example, lenth 3 shows the same picture on three
        // pages.
        final int pages = getIntent().getIntExtra("lenth", 1);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is keyed by its ImageView itself, because instantiateItem returns the
                // view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setImageResource(picture);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
