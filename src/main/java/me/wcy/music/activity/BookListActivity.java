/*
 * Shows a fixed list of four book titles and, on a tap, copies the matching raw text resource into
 * the app's private data directory and opens it in the text reader. onCreate builds the rows. It
 * loads the banner only when the shared-preference flag "adshoww" reads "onlineok". setListener
 * routes taps to onItemClick. Each tap then builds a fresh interstitial through initInsertAd,
 * whose load callback checks the same flag and hands off to showAd. showAd keeps a counter in
 * shared preferences under "adcountbook", and PicListActivity reads and writes it under the same
 * keys, so taps on either screen advance it.
 */
package me.wcy.music.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bifan.txtreaderlib.main.TxtConfig;
import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.wcy.music.R;
import me.wcy.music.adapter.PlaylistAdapter;
import me.wcy.music.model.SongListInfo;
import me.wcy.music.sqlite.Common;
import me.wcy.music.sqlite.DbManager;
import me.wcy.music.utils.binding.Bind;

public class BookListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv_playlist)
    private ListView lvPlaylist;
    @Bind(R.id.ll_loading)
    private LinearLayout llLoading;
    @Bind(R.id.ll_load_fail)
    private LinearLayout llLoadFail;
    @Bind(R.id.tv_online_upmusic)
    private TextView tvUpLocalMusic;
    @Bind(R.id.ad_view_read)
    private AdView adView;
    /**
     * Backs the PlaylistAdapter. Row index equals the click position handled in onItemClick, so
     * the title order here must stay in step with the position branches there.
     */
    private List<SongListInfo> mSongLists;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booklist);
        tvUpLocalMusic.setVisibility(View.GONE);
        tvUpLocalMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSongLists = new ArrayList<>();
        DbManager dbManager = DbManager.getInstance();
        ArrayList<String> arraytitle = new ArrayList<String>();
        arraytitle.add("红楼梦");
        arraytitle.add("三国演义");
        arraytitle.add("水浒传");
        arraytitle.add("西游记");
        // Every row gets season 0 and a label built around the count 120. The fourth row (i == 3)
        // is then overwritten with the same label showing 100.
        for (int i = 0; i < arraytitle.size(); i++) {
            SongListInfo info = new SongListInfo();
            info.season = 0;
            info.season_info = arraytitle.get(i);
            dbManager.getlessoncount("" + info.season);
            info.lesson_info = "共计" + " (- " + 120 + " -)";
            if (i == 3) {
                info.lesson_info = "共计" + " (- " + 100 + " -)";
            }
            mSongLists.add(info);
        }
        PlaylistAdapter adapter = new PlaylistAdapter(mSongLists);
        lvPlaylist.setAdapter(adapter);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested only when the stored flag equals "onlineok". The listener below
        // is attached either way.
        String adFlag = Common.ReadSP(BookListActivity.this, "adshoww", "adshoww");
        if (adFlag.equals("onlineok")) {
            adView.loadAd(adRequest);
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }


            @Override
            public void onAdFailedToLoad(int error) {
            }

            @Override
            public void onAdOpened() {
            }


            @Override
            public void onAdLeftApplication() {
            }


            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    protected void setListener() {
        lvPlaylist.setOnItemClickListener(this);
    }

    /**
     * Holds the request built by requestNewInterstitial. onCreate builds its own local request for
     * the banner and never touches this field.
     */
    AdRequest adRequest;

    /**
     * Copies the resource in chunks until its end and overwrites outFileName. On an exception it is
     * printed and the file removed; the caller goes on either way.
     */
    public void copyRawToFile(Context context, int resId, String outFileName) {
        try (InputStream is = getResources().openRawResource(resId);
             FileOutputStream fos = new FileOutputStream(new File(outFileName))) {
            int size;
            byte[] buffer = new byte[8192];
            while ((size = is.read(buffer)) != -1)
                fos.write(buffer, 0, size);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy leaves no file, so the reader reports it missing instead of showing part of it.
            new File(outFileName).delete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each book is written directly under the app's data directory and named by its title, so
        // every tap overwrites the previous copy. A position outside 0–3 copies nothing and leaves
        // bookName empty, so the reader is handed the bare directory path.
        String bookDir = "/data/data/" + getPackageName() + "/";
        String bookName = "";
        if (position == 0) {
            bookName = "红楼梦";
            copyRawToFile(BookListActivity.this, R.raw.honglou, bookDir + bookName);
        } else if (position == 1) {
            bookName = "三国演义";
            copyRawToFile(BookListActivity.this, R.raw.sanguo, bookDir + bookName);
        } else if (position == 2) {
            bookName = "水浒传";
            copyRawToFile(BookListActivity.this, R.raw.shuihu, bookDir + bookName);
        } else if (position == 3) {
            bookName = "西游记";
            copyRawToFile(BookListActivity.this, R.raw.xiyou, bookDir + bookName);
        }
        // Vertical paging is switched off in the reader's config before the file is opened, so
        // each book opens with that setting.
        TxtConfig.saveIsOnVerticalPageMode(BookListActivity.this, false);
        HwTxtPlayActivity.loadTxtFile(this, bookDir + bookName, "");
        // The interstitial is set up after the reader is launched. Whether it appears is decided
        // later, in the load callback and showAd.
        initInsertAd();
    }

    /**
     * Replaced by a new instance on every list tap. showAd reads it, so it must have been set by
     * initInsertAd first.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Creates the interstitial, sets its unit id, starts the load and then attaches the listener.
     * A successful load leads to showAd only while the "adshoww" flag reads "onlineok".
     */
    protected void initInsertAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                String adFlag = Common.ReadSP(BookListActivity.this, "adshoww", "adshoww");
                if (adFlag.equals("onlineok")) {
                    showAd();
                }

            }

            @Override
            public void onAdFailedToLoad(int error) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }


            @Override
            public void onAdClicked() {
            }
        });
    }

    // Only shows the interstitial once the stored counter has passed 3; until then it just counts up
    public void showAd() {
        // Worked example: if the stored count starts at 0, the first four loads write 1, 2, 3 and
        // 4 without showing anything. From the fifth load on, the value stays at 4 and each loaded
        // interstitial is shown.
        String str = Common.ReadSP(BookListActivity.this, "adcountbook", "adcountbookv");
        int count = Integer.valueOf(str);
        if (count <= 3) {
            count++;
            Common.WriteSP(BookListActivity.this, "adcountbook", "adcountbookv", count + "");
        } else {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Stores a fresh request in the adRequest field and starts loading the current
     * mInterstitialAd, so that field must already be assigned, as initInsertAd does.
     */
    public void requestNewInterstitial() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
