/*
 * Shows one date's Chinese calendar reading as a list. onCreate parses year, month and day from
 * the intent extras, adds a solar and lunar date row, and fills hltable with the sixty day
 * pillars. huanglifun derives the year, month, day and hour stems and branches into the parallel
 * lists bztgarray and bzdzarray. buildLines turns these into a 干支 row, a fixed notice and the day
 * pillar's table entry, all appended to lista. initList renders lista with styling chosen by row
 * position, while a banner and an interstitial ad load alongside.
 */
package me.wcy.music.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.ChinaDate;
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
import me.wcy.music.utils.NumberOfDays;
import me.wcy.music.utils.binding.Bind;

public class XiaomiActivityXG extends BaseActivity {

	@Bind(R.id.list)
	ListView mList;
	@Bind(R.id.ad_view)
    private AdView adView;

	/**
	 * Rows in display order: 0 date, 1 干支, 2 notice, 3 day pillar entry.
	 */
	List<String> lista = new ArrayList<String>();

	int _currentYear;
	int _currentMonth;
	int _currentMonthLunar;
	int _currentDayLunar;
	int _currentDay;
	/**
	 * Keeps the solar year while huanglifun temporarily decrements _currentYear for the year
	 * pillar.
	 */
	int _currentYearT;
	String tgarray[]={"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
	String dzarray[]={"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};
	/**
	 * Month branches start at 寅, so solar-term month 1 maps to index 0.
	 */
	String dzarrayMonth[]={"寅","卯","辰","巳","午","未","申","酉","戌","亥","子","丑"};
    
	/**
	 * Parallel lists indexed 0 year, 1 month, 2 day, 3 hour.
	 */
	ArrayList<String> bztgarray =new ArrayList<String>();
	ArrayList<String> bzdzarray =new ArrayList<String>();
	Map<String,String> hltable =new HashMap<String,String>();
	
	/**
	 * 1-based positions in tgarray or dzarray; a remainder of 0 is stored as 10 or 12.
	 */
	int itgyear;
	int idzyear;
	int itgmonth;
	int idzmonth;
	int itgday;
	int idzday;
	int itghour;
	int idzhour;
	int iyearLunar;
	AlertDialog.Builder builder;
	AlertDialog dialog=null;
	View dialogView;
	BaseAdapter adapter;
	  
	InterstitialAd mInterstitialAd; 
	AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle= getIntent().getExtras();
		// The extras must hold year, month and day as decimal strings, or the parsing below throws
		// and the activity does not start.
		String stry=bundle.getString("year");
		String strm=bundle.getString("month");
		String strd=bundle.getString("day");
		setContentView(R.layout.activity_xiaomixg);
		initView();
		int iy =Integer.valueOf(stry);
		int im =Integer.valueOf(strm);
		int id =Integer.valueOf(strd);
		int data[]={iy,im,id};
        String str=data[0]+"年"+data[1]+"月"+data[2]+"日";
        String strChina[]=ChinaDate.getChinaDate(data[0], data[1], data[2]);
        str=str+"  农历:"+strChina[0]+"月"+strChina[1];
        lista.add(str);
        
        _currentYear=data[0];
        _currentMonth=data[1];
        
        // Index 1 and 2 are the lunar month and day; index 0, the lunar year, is used in
        // huanglifun.
        long chinad[]=ChinaDate.calElement(data[0],data[1],data[2]);
        _currentMonthLunar=(int)chinad[1];
        _currentDayLunar=(int)chinad[2];
        _currentDay=data[2];
        AdRequest adRequest = new AdRequest.Builder().build();
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            @Override
	            public void onItemClick(AdapterView<?> parent, View view,
	                                    int position, long itemId) {
	            }
	        });
        // hltable must be filled before buildLines looks up the day pillar, and lista already
        // holds the date row, so buildLines' rows land at indexes 1 to 3.
        huanglilinit();
        huanglifun();
        buildLines();
        initList();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
        	  @Override
        	  public void onAdLoaded() {
        	    // Called when an ad finishes loading.
        	  }

        	  @Override
        	  public void onAdFailedToLoad(int errorCode) {
        	    // Called when an ad request fails.
        	  }

        	  @Override
        	  public void onAdOpened() {
        	    // Called when an ad opens an overlay that
        	    // covers the screen.
        	  }

        	  @Override
        	  public void onAdLeftApplication() {
        	    // Called when the user has left the app.
        	  }

        	  @Override
        	  public void onAdClosed() {
        	    // Called when the user is about to return
        	    // to the app after tapping on an ad.
        	  }
       });
       initInsertAd();
	}   
	 
	
	/**
	 * Fills hltable once: each of the 60 day pillars, stem then branch, with its 纳音 and its day
	 * master's element.
	 */
	void huanglilinit(){
		// 六十甲子纳音，每两柱一音
		String nayin[]=("海中金、炉中火、大林木、路旁土、剑锋金、山头火、涧下水、城头土、白蜡金、杨柳木、"
				+"泉中水、屋上土、霹雳火、松柏木、长流水、沙中金、山下火、平地木、壁上土、金箔金、"
				+"覆灯火、天河水、大驿土、钗钏金、桑柘木、大溪水、沙中土、天上火、石榴木、大海水").split("、");
		// Elements aligned index by index with tgarray and dzarray.
		String tgwx[]="木、木、火、火、土、土、金、金、水、水".split("、");
		String dzwx[]="水、土、木、木、土、火、火、土、金、金、土、水".split("、");
		// i%10 and i%12 walk the sixty-pair cycle: i=0 is 甲子 with nayin[0], i=1 is 乙丑 sharing it,
		// i=59 is 癸亥 with nayin[29].
		for(int i=0;i<60;i++)
		{
			String tg=tgarray[i%10];
			String dz=dzarray[i%12];
			// Keyed by stem plus branch, e.g. 甲子 maps to 甲子日：纳音海中金，日主甲木坐子水.
			hltable.put(tg+dz,tg+dz+"日：纳音"+nayin[i/2]+"，日主"+tg+tgwx[i%10]+"坐"+dz+dzwx[i%12]);
		}
	}

	/**
	 * Fills both lists only while bztgarray holds fewer than three entries, so a caller must clear
	 * both lists to recompute.
	 */
	void huanglifun(){
		// Solar-term month 1 to 12, with 1 the 寅 month starting at 立春.
		int ifactMonth=CalendarUtil.SolarTermsUtil.dzMonth(_currentYear,_currentMonth, _currentDay);
		_currentYearT=_currentYear;
		long lunar[]=ChinaDate.calElement(_currentYear,_currentMonth, _currentDay);
		iyearLunar=(int)lunar[0];
		// && binds tighter than ||. A date still before the pillar year's start counts toward the
		// previous year. lunar[1] is the lunar month, which the field below no longer holds.
		// From 立春 (solar-term month 1) the pillar year has turned even before the lunar new year.
		if(ifactMonth==12&&lunar[1]==1||_currentYear!=iyearLunar&&ifactMonth!=1)
		{
			// Affects only the year stem and branch; the solar year is restored before the day
			// count.
			_currentYear--;
		}
		_currentMonthLunar=ifactMonth;
		 
		
		int icount=bztgarray.size();
		if(icount<3){
			int n=_currentYear;
			// Year stem, e.g. 2024: 4-3=1, 甲; 2023: 0-3=-3, plus 10 gives 7, 庚.
			int y=n%10;
			int t=y-3;
			if(t<=0)
			{
				t=10+t;
			}
			itgyear=t;
			t=t-1;
			String stgy=tgarray[t];
			bztgarray.add(stgy);
			
			n=_currentYear;
			String d=null;
			// 1900: (0+1)%12=1, 子. Outside 1900–2099 neither branch runs, so d stays null and null
			// is added.
			if(n>=1900&&n<=1999)
			{
				y=n%100;
				t=(y+1)%12;
				if(t==0){t=12;}
				idzyear=t;
				t=t-1;
				d=dzarray[t];
			}
			if(n>=2000&&n<=2099)
			{
				y=n%100;
				// 2024: (24+5)%12=5, 辰, giving 甲辰.
				t=(y+5)%12;
				if(t==0){t=12;}
				idzyear=t;
				t=t-1;
				d=dzarray[t];
			}
			bzdzarray.add(d);
			
			y=_currentMonthLunar-1;
			d=dzarrayMonth[y];
			bzdzarray.add(d);
			idzmonth=_currentMonthLunar;
			
			// A 甲 year (1) and month 1 give 1*2+1=3, 丙, so the year opens with 丙寅.
			y=itgyear*2+_currentMonthLunar;
			y=y%10;
			if(y==0){y=10;}
			itgmonth=y;
			t=y-1;
			stgy=tgarray[t];
			bztgarray.add(stgy);
			
			// offset of the sexagenary day cycle at the start of the year
			int number=0;
			// The day count uses the calendar year of the date, not the pillar year.
			_currentYear=_currentYearT;
			n=_currentYear;
			if(n>=1900&&n<=1999)
			{
				y=n%100;
				t=(y+3)*5+55+(y-1)/4;
				t=t%60;
				number=t;
			}
			if(n>=2000&&n<=2099)
			{
				y=n%100;
				// 2024: (24+7)*5+15+(24+19)/4 = 155+15+10 = 180, and 180%60 = 0.
				t=(y+7)*5+15+(y+19)/4;
				t=t%60;
				number=t;
			}
			
			// Adds the full days of each earlier month, then the day: 2024-01-01 gives 0+1 = 1,
			// stem 甲 and branch 子.
			for(int i=1;i<_currentMonth;i++)
			{
				y=NumberOfDays.getDaysByYearMonth(_currentYear,i);
				number=number+y;
			}
			number=_currentDay+number;
			number=number%60;
			t=number%10;
			if(t==0){t=10;}
			itgday=t;
			t=t-1;
			String stgd=tgarray[t];
			bztgarray.add(stgd);
			
			
			t=number%12;
			if(t==0){t=12;}
			idzday=t;
			t=t-1;
			String dy=dzarray[t];
			bzdzarray.add(dy);
			
			// The hour branch is always 子 here; the stem is day stem*2-1 mod 10, so a 甲 day gives
			// 1*2-1=1, 甲子.
			idzhour=-1;
			y=idzhour+1;
			if(y==12)
			{
				y=0;
				
			}
			 
			
			d=dzarray[y];
			bzdzarray.add(d);
			itghour=itgday*2+idzhour;
			itghour=itghour%10;
			y=itghour;
			if(y==0){y=10;}
			y=y-1;
			d=tgarray[y];
			bztgarray.add(d); 
		}
	}

    @Override
    public void onPause() {
        // Lifecycle calls are forwarded to the banner, pausing before super.onPause and resuming
        // after super.onResume.
        if (adView != null) {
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

    void buildLines() {

        // Clearing both lists lets huanglifun pass its size guard and recompute.
        bztgarray.clear();
        bzdzarray.clear();
        huanglifun();

        // Uses indexes 0 to 2 only; the hour pillar is computed but not shown.
        String text = "干支："+bztgarray.get(0)+bzdzarray.get(0)+"年 "+bztgarray.get(1)+bzdzarray.get(1)+"月 "
                            +bztgarray.get(2)+bzdzarray.get(2)+"日";
        lista.add(text);

        String dayKey = bzdzarray.get(2);
        String tableValue = hltable.get(dayKey);

        String monthd = bzdzarray.get(1);
        for (int i = 0; i < dzarrayMonth.length; i++) {
            if (monthd.equals(dzarrayMonth[i])) {
                break;
            }
        }


        text = "行为不端，惹祸端；行为端正，得福瑞！日柱性格分析，仅供参考！";
        lista.add(text);

        // Day stem plus day branch matches hltable's keys.
        lista.add(hltable.get(bztgarray.get(2) + bzdzarray.get(2)));


    }

    private void initList() {
        // The adapter reads lista on each call, so rows reflect lista's current contents.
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
                // simple_list_item_1's root is a TextView, which the cast below relies on;
                // recycled views are reused as they are.
                if (convertView == null) {
                    convertView = LayoutInflater.from(XiaomiActivityXG.this).inflate(android.R.layout.simple_list_item_1, null);
                }
                TextView textView = (TextView) convertView;
                textView.setText(lista.get(position));
                textView.setTextColor(Color.rgb(114, 114, 114));
                // These position checks style rows by their place in lista, so they depend on the
                // order buildLines adds lines.
                if(position == 2){
                    textView.setTextColor(Color.rgb(1, 1, 255));
                }
                textView.setTextSize(16);
                if(position == 3){
                    textView.setTextSize(18);
                    textView.setTextColor(Color.BLACK);
                }
                return convertView;
            }
        };
        mList.setAdapter(adapter);

    }
    private void initView() {
    }

    protected void initInsertAd() {
        // The ad listener below calls showAd as soon as an interstitial finishes loading.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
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
        String adFlag = Common.ReadSP(this,"adshoww","adshoww");
        // Nothing happens unless the stored flag equals onlineok. The counter persists: loads at
        // stored 0 and 1 only bump it, and once it is 2, every loaded interstitial is shown.
        if(adFlag.equals("onlineok")){
            String adCount = Common.ReadSP(this, "adcount", "adcountvxg");
            int count = Integer.valueOf(adCount);
            if(count < 2) {
                count++;
                Common.WriteSP(this, "adcount", "adcountvxg", ""+count);
            }else if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    public void requestNewInterstitial() {
        // Replaces the field with a fresh request for each load.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
}
