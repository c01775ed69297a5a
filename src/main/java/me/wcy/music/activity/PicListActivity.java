/*
 * Shows a fixed list of twelve names and, on a tap, opens ViewPagerActivity with the tapped
 * position as the list type. It reuses the book list layout and follows the same ad flow as
 * BookListActivity. The banner loads only when the "adshoww" preference reads "onlineok", and each
 * tap builds a new interstitial whose load callback calls showAd. showAd reads and writes the same
 * "adcountbook" counter that BookListActivity uses, so taps on either screen move it toward the
 * point where interstitials start showing.
 */
package me.wcy.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

public class PicListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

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
     * Backs the adapter. The list position equals the index here and is passed on unchanged as the
     * list type, so reordering the names changes what each row opens.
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
        arraytitle.add("林黛玉");
        arraytitle.add("薛宝钗");
        arraytitle.add("贾元春");
        arraytitle.add("贾探春");
        arraytitle.add("史湘云");
        arraytitle.add("妙玉");
        arraytitle.add("贾迎春");
        arraytitle.add("贾惜春");
        arraytitle.add("王熙凤");
        arraytitle.add("贾巧姐");
        arraytitle.add("李纨");
        arraytitle.add("秦可卿");
        // Every row gets season 0 and an empty lesson_info. The i == 3 branch assigns the same
        // empty value, so all twelve rows end up alike apart from the name.
        for (int i = 0; i < arraytitle.size(); i++) {
            SongListInfo info = new SongListInfo();
            info.season = 0;
            info.season_info = arraytitle.get(i);
            dbManager.getlessoncount("" + info.season);
            info.lesson_info = "";
            if (i == 3) {
                info.lesson_info = "";
            }
            mSongLists.add(info);
        }
        PlaylistAdapter adapter = new PlaylistAdapter(mSongLists);
        lvPlaylist.setAdapter(adapter);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads only when the stored flag equals "onlineok". The listener is attached
        // in either case.
        String adFlag = Common.ReadSP(PicListActivity.this, "adshoww", "adshoww");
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
     * Holds the request built by requestNewInterstitial. The banner in onCreate uses a separate
     * local request.
     */
    AdRequest adRequest;

    /**
     * Copies the resource in chunks until its end and overwrites outFileName. On an exception it is
     * printed and the file removed.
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
        // Extras: music_list_type carries the tapped position (0–11), lenth is fixed at 1 and
        // pathimg at "1".
        Intent intent = new Intent(PicListActivity.this, ViewPagerActivity.class);
        intent.putExtra("music_list_type", position);
        intent.putExtra("lenth", 1);
        intent.putExtra("pathimg","1");
        startActivity(intent);
        // The interstitial is set up after the viewer is started. Whether it appears is decided
        // later, in the load callback and showAd.
        initInsertAd();

    }

    /**
     * A new instance is created on every tap. showAd depends on it having been set by
     * initInsertAd.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Sets the unit id and starts the load before attaching the listener. A successful load calls
     * showAd only while the "adshoww" flag reads "onlineok".
     */
    protected void initInsertAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                String adFlag = Common.ReadSP(PicListActivity.this, "adshoww", "adshoww");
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
        // Shares the counter key with BookListActivity. Example: a count left at 2 by book taps
        // reaches 3 after one load here, and the next load writes 4.
        String str = Common.ReadSP(PicListActivity.this, "adcountbook", "adcountbookv");
        int count = Integer.valueOf(str);
        if (count <= 3) {
            count++;
            Common.WriteSP(PicListActivity.this, "adcountbook", "adcountbookv", count + "");
        } else {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Loads into the current mInterstitialAd, so initInsertAd must assign it before this runs.
     */
    public void requestNewInterstitial() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
