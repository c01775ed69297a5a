package me.wcy.music.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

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
import me.wcy.music.utils.NumberOfDays;
import me.wcy.music.utils.binding.Bind;

public class XiaomiActivityXG extends BaseActivity {

	@Bind(R.id.list)
	ListView mList;
	@Bind(R.id.ad_view)
    private AdView adView;

	List<String> lista = new ArrayList<String>();

	int _currentYear;
	int _currentMonth;
	int _currentMonthLunar;
	int _currentDayLunar;
	int _currentDay;
	int _currentYearT;
	/**
	 * Month branches start at 寅, so month index 1 is the 寅 month and 12 is the 丑 month.
	 */
	String tgarray[]={"甲","乙","丙","丁","戊","己","庚","辛","壬","癸"};
	String dzarray[]={"子","丑","寅","卯","辰","巳","午","未","申","酉","戌","亥"};
	String dzarrayMonth[]={"寅","卯","辰","巳","午","未","申","酉","戌","亥","子","丑"};
    
	ArrayList<String> bztgarray =new ArrayList<String>();
	ArrayList<String> bzdzarray =new ArrayList<String>();
	Map<String,String> hltable =new HashMap<String,String>();
	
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
	AlertDialog dia=null;
	View getlistview;
	BaseAdapter adapter;
	  
	InterstitialAd mInterstitialAd; 
	AdRequest adRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The extras must hold numeric strings under "year", "month" and "day", or the parsing
		// below throws.
		Bundle bundle= getIntent().getExtras();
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
        
        // These fields must be set before huanglifun runs, which reads them.
        _currentYear=data[0];
        _currentMonth=data[1];
        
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
        huanglilinit();
        huanglifun();
        hlclick();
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
	 
	
	void huanglifun(){
		int ifactMonth=CalendarUtil.SolarTermsUtil.dzMonth(_currentYear,_currentMonth, _currentDay);
		_currentYearT=_currentYear;
		iyearLunar=(int)ChinaDate.calElement(_currentYear,_currentMonth, _currentDay)[0];
		// && binds tighter than ||. A date still before the pillar year's start counts toward the
		// previous year.
		if(ifactMonth==12&&_currentMonthLunar==1||_currentYear!=iyearLunar)
		{
			_currentYear--;
		}
		// From here the month index is the solar-term month (1 = 寅), not the lunar month.
		_currentMonthLunar=ifactMonth;
		 
		
		int icount=bztgarray.size();
		// Only fills the pillars once; later calls leave the lists unchanged.
		if(icount<3){
			int n=_currentYear;
			// Example: 2024 gives 4 - 3 = 1, which is 甲. 1983 gives 0, wrapped to 10, which is 癸.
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
			// Outside 1900–2099 no branch is chosen and null is added.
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
				// Example: 2024 gives 29 % 12 = 5, which is 辰.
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
			
			// Example: a 甲 year (1) in month 1 gives 3, which is 丙.
			y=itgyear*2+_currentMonthLunar;
			y=y%10;
			if(y==0){y=10;}
			itgmonth=y;
			t=y-1;
			stgy=tgarray[t];
			bztgarray.add(stgy);
			
			// offset of the sexagenary day cycle at the start of the year
			int number=0;
			// Restores the calendar year, which may have been decremented above, so leap years
			// count correctly.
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
				// Example: 2000 gives 54, so January 1 is 55, which is 戊午.
				t=(y+7)*5+15+(y+19)/4;
				t=t%60;
				number=t;
			}
			
			for(int i=1;i<_currentMonth;i++)
			{
				y=NumberOfDays.getDaysByYearMonth(_currentYear,i);
				number=number+y;
			}
			number=_currentDay+number;
			number=number%60;
			t=number%10;
			// Position 0 is the 60th day of the cycle, 癸亥.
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
			
			// Fixed at -1, so the hour branch is always 子 and its stem is itgday*2 - 1.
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
	
}
