package me.wcy.music.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.wcy.music.R;
import me.wcy.music.sqlite.Common;
import me.wcy.music.utils.binding.Bind;

public class XiaomiActivityXG extends BaseActivity {
    @Bind(R.id.ad_view)
    private AdView adView;
    @Bind(R.id.list)
    ListView mList;
    BaseAdapter adapter;

    List<String> lista = new ArrayList<String>();

    String[] dzarrayMonth = { "寅", "卯", "辰", "巳", "午", "未", "申", "酉",
            "戌", "亥", "子", "丑" };

    ArrayList<String> bztgarray = new ArrayList<String>();
    ArrayList<String> bzdzarray = new ArrayList<String>();

    Map<String, String> hltable = new HashMap<String, String>();

    @Override
    public void onPause() {
        if (adView != null) {
            // The ad is paused before super.onPause and resumed after super.onResume.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    void hlclick() {

        // Both lists are cleared first because huanglifun fills them and the reads below assume
        // index 0 is the year.
        bztgarray.clear();
        bzdzarray.clear();
        huanglifun();

        // Indexes 0, 1 and 2 of both lists are read as year, month and day, so huanglifun must put
        // at least three entries in each or get throws.
        String text = "干支："+bztgarray.get(0)+bzdzarray.get(0)+"年 "+bztgarray.get(1)+bzdzarray.get(1)+"月 "
                            +bztgarray.get(2)+bzdzarray.get(2)+"日";
        // lista is never cleared, so every call appends three more rows after the existing ones.
        lista.add(text);

        String dayKey = bzdzarray.get(2);
        String tableValue = hltable.get(dayKey);

        String monthd = bzdzarray.get(1);
        for (int i = 0; i < 12; i++) {
            String monthName = dzarrayMonth[i];
            if (monthd.equals(monthName)) {
                break;
            }
        }


        text = "行为不端，惹祸端；行为端正，得福瑞！日柱性格分析，仅供参考！";
        lista.add(text);

        // The lookup key is the day stem followed by the day branch, e.g. a stem plus "子", so
        // hltable keys must be that two-part string.
        String keyk = bztgarray.get(2) + bzdzarray.get(2);
        String entry = hltable.get(keyk);
        lista.add(entry);


    }

    private void initList() {
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return lista.size();
            }

            @Override
            public Object getItem(int position) {
                return lista.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(XiaomiActivityXG.this).inflate(android.R.layout.simple_list_item_1, null);
                }
                TextView textView = (TextView) convertView;
                String txt = lista.get(position);
                textView.setText(txt);
                // Colour and size are reset on every call because recycled views keep whatever
                // style the last position gave them.
                textView.setTextColor(Color.rgb(114, 114, 114));
                // These position checks style rows by their place in lista, so they depend on the
                // order hlclick adds lines.
                if(position == 2){
                    textView.setTextColor(Color.rgb(1, 1, 255));
                }
                textView.setTextSize((float) 16);
                if(position == 3){
                    textView.setTextSize((float) 18);
                    textView.setTextColor(Color.rgb(0, 0, 0));
                }
                return convertView;
            }
        };
        mList.setAdapter(adapter);

    }
    private void initView() {
    }

    InterstitialAd mInterstitialAd;
    AdRequest adRequest;

    protected void initInsertAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Every successful load goes through showAd, which decides whether the ad is
                // shown.
                showAd();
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

    // Shows the interstitial only after the stored counter has reached 2.
    public void showAd() {
        String adhas = Common.ReadSP(this,"adshoww","adshoww");
        if(adhas.equals("onlineok")){
            String adCount = Common.ReadSP(this, "adcount", "adcountvxg");
            // The stored value must be a decimal integer or valueOf throws.
            int count = Integer.valueOf(adCount);
            // Starting from 0, the first two loads only raise the count to 1 and then 2. The third
            // load shows the ad.
            if(count < 2) {
                count++;
                Common.WriteSP(this, "adcount", "adcountvxg", ""+count);
            }else if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    public void requestNewInterstitial() {
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
