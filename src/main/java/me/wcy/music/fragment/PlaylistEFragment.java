/*
 * Lists four bundled books in a list view and, when one is tapped, copies its raw text resource
 * into the app's data directory and opens it in the text reader. The row list is built once in
 * onActivityCreated, and its order is the position order that onItemClick maps back to resources.
 * A banner ad loads only when a stored flag equals "onlineok". Each tap also builds a new
 * interstitial ad, which showAd shows only after a stored counter has passed three.
 */
package me.wcy.music.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PlaylistEFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.ll_loading)
    private LinearLayout llLoading;
    @Bind(R.id.ll_load_fail)
    private LinearLayout llLoadFail;
    @Bind(R.id.lv_playlist)
    private ListView lvPlaylist;
    @Bind(R.id.tv_online_upmusic)
    private TextView tvUpLocalMusic;
    /**
     * Filled only in onActivityCreated; its order fixes the row positions used by onItemClick.
     */
    private List<SongListInfo> mSongLists;
    @Bind(R.id.ad_view_read)
    private AdView adView;

    /**
     * Replaced on every item click by initInsertAd, so showAd and requestNewInterstitial always
     * act on the most recent instance.
     */
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmente_playlist, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The upload text view is hidden, and its click handler does nothing.
        tvUpLocalMusic.setVisibility(View.GONE);
        tvUpLocalMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        mSongLists = new ArrayList<>();
        DbManager dbManager = DbManager.getInstance();

        ArrayList<String> namearray = new ArrayList<String>();

        namearray.add("红楼梦");
        namearray.add("三国演义");
        namearray.add("水浒传");
        namearray.add("西游记");
        // Builds one row per name, each with a fixed count label; only the fourth row (index 3)
        // gets a different label.
        for (int i = 0; i < namearray.size(); i++) {
            SongListInfo songListInfo = new SongListInfo();
            songListInfo.season = 0;
            songListInfo.season_info = namearray.get(i);
            dbManager.getlessoncount(songListInfo.season + "");
            songListInfo.lesson_info = "共计 (- 120 -)";
            if (i == 3) {
                songListInfo.lesson_info = "共计 (- 100 -)";
            }
            mSongLists.add(songListInfo);
        }


        // Adapter rows keep the same order as namearray, so position 0 is the first name and
        // position 3 the last.
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(mSongLists);
        lvPlaylist.setAdapter(playlistAdapter);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The banner loads only when the stored flag matches exactly; the listener attached below
        // has empty callbacks.
        if (Common.ReadSP(getContext(), "adshoww", "adshoww").equals("onlineok")) {
            adView.loadAd(adRequest);
        }

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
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
     * Overwrites any existing file at the absolute path outFileName with the resource's bytes. It
     * reads through getResources(), not through the context argument.
     */
    public void copyRawToFile(Context context, int resId, String outFileName) {
        byte[] buffer;
        int length;
        try (InputStream mInput = getResources().openRawResource(resId);
             FileOutputStream mOutput = new FileOutputStream(new File(outFileName))) {
            // available() need not cover the whole resource, so it is copied in chunks until its end.
            buffer = new byte[8192];
            while ((length = mInput.read(buffer)) != -1)
                mOutput.write(buffer, 0, length);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed copy leaves no file, so the reader reports it missing instead of showing part of it.
            new File(outFileName).delete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Books are written to the app's private data directory, one file per book, named after
        // its title.
        String bookDir = "/data/data/" + getContext().getPackageName() + "/";
        String bookName = "";
        // Positions 0 to 3 match the rows built in onActivityCreated. Any other position leaves
        // bookName empty, so the path handed to the reader is the directory itself.
        if (position == 0) {
            bookName = "红楼梦";
            copyRawToFile(getContext(), R.raw.honglou, bookDir + bookName);
        } else if (position == 1) {
            bookName = "三国演义";
            copyRawToFile(getContext(), R.raw.sanguo, bookDir + bookName);
        } else if (position == 2) {
            bookName = "水浒传";
            copyRawToFile(getContext(), R.raw.shuihu, bookDir + bookName);
        } else if (position == 3) {
            bookName = "西游记";
            copyRawToFile(getContext(), R.raw.xiyou, bookDir + bookName);
        }

        // The copy above runs synchronously, so the file is complete before the reader, set to
        // horizontal paging, is asked to load it.
        TxtConfig.saveIsOnVerticalPageMode(getContext(), false);
        HwTxtPlayActivity.loadTxtFile(getContext(), bookDir + bookName, "");
        // The interstitial is requested only after the reader has been launched.
        initInsertAd();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (lvPlaylist != null) {
            // Stores the first visible row and the pixel top of its view, so a restore returns to
            // the same spot; for example, row 2 scrolled up 40 px saves index 2 and top -40.
            int index = lvPlaylist.getFirstVisiblePosition();
            int top = lvPlaylist.getChildAt(0) != null ? lvPlaylist.getChildAt(0).getTop() : 0;
            outState.putInt("playlist_position", index);
            outState.putInt("playlist_offset", top);
        }
    }

    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        if (lvPlaylist != null) {
            // Posted so the selection is applied once the list has been laid out.
            lvPlaylist.post(new Runnable() {
                @Override
                public void run() {
                    int index = savedInstanceState.getInt("playlist_position");
                    int top = savedInstanceState.getInt("playlist_offset");
                    lvPlaylist.setSelectionFromTop(index, top);
                }
            });
        }
    }

    protected void initInsertAd() {

        // A new ad object is created on each call, so any earlier instance and its listener are no
        // longer referenced here.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The same stored flag that gates the banner also gates whether the loaded
                // interstitial is offered to showAd.
                if (Common.ReadSP(PlaylistEFragment.this.getContext(), "adshoww", "adshoww").equals("onlineok")) {
                    showAd();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });


    }

    public void showAd() {
        // With a stored value of 0, the first four calls only raise the counter to 4. From the
        // fifth call on, the ad is shown if loaded, because the counter then stays at 4.
        int adnum = Integer.valueOf(Common.ReadSP(getActivity(), "adcountbook", "adcountbookv"));
        if (adnum <= 3) {
            adnum++;
            Common.WriteSP(getActivity(), "adcountbook", "adcountbookv", adnum+"");
        } else if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    public void requestNewInterstitial() {
        // Builds a fresh request on every call and keeps it in the shared field.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
