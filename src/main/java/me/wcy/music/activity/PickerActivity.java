/*
 * Lets the user pick a year, month and day on three scrolling pickers and passes the choice as
 * strings to XiaomiActivityXG. onCreate fills the pickers and sets their starting positions to
 * match the default field values. Each picker's listener overwrites its field on selection. The OK
 * button reads the three fields at click time and sends them in a Bundle under "year", "month" and
 * "day". Unlike the list screens, the banner here is requested with no preference check.
 */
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

public class PickerActivity extends BaseActivity {

    PickerView yearPicker, monthPicker, dayPicker;

    @Bind(R.id.ad_view)
    private AdView adView;


    @Bind(R.id.button_ok)
    Button btn;

    /**
     * These defaults match the pickers' initial selections, so pressing OK without scrolling sends
     * year "1980", month "1" and day "1".
     */
    String stryear = "1980";
    String strmonth = "1";
    String strday = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);

        yearPicker = findViewById(R.id.year_pv);
        monthPicker = findViewById(R.id.month_pv);
        dayPicker = findViewById(R.id.day_pv);
        AdRequest adRequest = new AdRequest.Builder().build();

        List<String> years = new ArrayList<String>();
        List<String> months = new ArrayList<String>();
        List<String> days= new ArrayList<String>();
        // Years 1900 to 2050 inclusive give 151 entries, so index 80 selected below is "1980"
        // (1900 + 80).
        for (int i = 1900; i <=2050; i++) {
            years.add(i+"");
        }
        for (int i = 1; i <=12; i++) {
            months.add(i+"");
        }
        // The day list is the same 31 entries for every month, and nothing ties the chosen day to
        // the chosen month.
        for (int i = 1; i <=31; i++) {
            days.add(i+"");
        }
        yearPicker.setData(years);
        yearPicker.setSelected(80);
        yearPicker.setOnSelectListener(new PickerView.onSelectListener()
        {

            @Override
            public void onSelect(String text)
            {
                stryear = text;
            }
        });
        monthPicker.setData(months);
        monthPicker.setSelected(0);
        monthPicker.setOnSelectListener(new PickerView.onSelectListener()
        {

            @Override
            public void onSelect(String text)
            {
                strmonth = text;
            }
        });
        dayPicker.setData(days);
        dayPicker.setSelected(0);
        dayPicker.setOnSelectListener(new PickerView.onSelectListener()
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
                // Values come from the fields at click time, so the latest onSelect of each picker
                // is what gets sent.
                Intent intent = new Intent(PickerActivity.this, XiaomiActivityXG.class);
                Bundle bundle  = new Bundle();
                bundle.putString("year", stryear);
                bundle.putString("month", strmonth);
                bundle.putString("day", strday);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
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
