package me.wcy.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import me.wcy.music.R;
import me.wcy.music.pickerView.PickerView;
import me.wcy.music.utils.binding.Bind;

/**
 * Lets the user pick a year, month and day, then sends them as strings to XiaomiActivityXG.
 */
public class PickerActivity extends BaseActivity {

    PickerView year_pv_ , month_pv_ , day_pv_ ;

    @Bind(R.id.ad_view)
    private AdView adView;


    @Bind(R.id.button_ok)
    Button btn;

    /**
     * These defaults must match the preselected entries below, so the values sent before any
     * scrolling agree with what is shown.
     */
    String stryear = "1980";
    String strmonth = "1";
    String strday = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);

        year_pv_  =  (PickerView)findViewById(R.id.year_pv);
        month_pv_ =  (PickerView)findViewById(R.id.month_pv);
        day_pv_   =  (PickerView)findViewById(R.id.day_pv);
        AdRequest adRequest = new AdRequest.Builder().build();

        List<String> yeard_one = new ArrayList<String>();
        List<String> yeard_two = new ArrayList<String>();
        List<String> yeard_day= new ArrayList<String>();
        // Years run from 1900 to 2050 inclusive, which is 151 entries.
        for (int i = 1900; i <=2050; i++) {
            yeard_one.add(i+"");
        }
        for (int i = 1; i <=12; i++) {
            yeard_two.add(i+"");
        }
        // The day list is always 1 to 31, whatever month or year is picked. The chosen values are
        // sent on exactly as picked.
        for (int i = 1; i <=31; i++) {
            yeard_day.add(i+"");
        }
        year_pv_.setData(yeard_one);
        // Index 80 in a list starting at 1900 is "1980", which matches stryear.
        year_pv_.setSelected(80);
        year_pv_.setOnSelectListener(new PickerView.onSelectListener()
        {

            @Override
            public void onSelect(String text)
            {
                stryear = text;
            }
        });
        month_pv_.setData(yeard_two);
        // Index 0 is "1", which matches strmonth and strday.
        month_pv_.setSelected(0);
        month_pv_.setOnSelectListener(new PickerView.onSelectListener()
        {

            @Override
            public void onSelect(String text)
            {
                strmonth = text;
            }
        });
        day_pv_.setData(yeard_day);
        day_pv_.setSelected(0);
        day_pv_.setOnSelectListener(new PickerView.onSelectListener()
        {

            @Override
            public void onSelect(String text)
            {
                strday = text;
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PickerActivity.this, XiaomiActivityXG.class);
                Bundle bundle  = new Bundle();
                // All three are sent as strings, for example "1980", "1", "1".
                bundle.putString("year", stryear);
                bundle.putString("month", strmonth);
                bundle.putString("day", strday);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Unlike the list screens, this banner is requested without checking the "adshoww" flag.
        adView.loadAd(adRequest);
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
}
