/*
 * Shows a month calendar with a three-row list under it and, on request, a dialog with the chosen
 * day's stem-branch pillars, its duty name description and its 宜/忌 lines, surrounded by banner and
 * interstitial ads. Calendar taps and list rows 0 and 1 write the shared _currentYear,
 * _currentMonth and _currentDay fields, plus lunar month and day from ChinaDate.calElement, and
 * then call CreateDialog. CreateDialog calls buildLines, which has huanglifun rebuild the pillar
 * lists from those fields and reads the tables that huanglilinit filled once in onCreate. showAd
 * counts dialog openings in shared preferences and, after two counted openings, shows a loaded
 * interstitial.
 */
package me.wcy.music.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.codbking.calendar.ChinaDate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.wcy.music.R;
import me.wcy.music.sqlite.Common;
import me.wcy.music.utils.NumberOfDays;
import me.wcy.music.utils.binding.Bind;

/**
 * Date state lives in fields shared by the listeners and the pillar builder, so every path that
 * opens the dialog must set the civil date fields first; huanglifun reads them and also overwrites
 * some of them.
 */
public class XiaomiActivityBz extends BaseActivity {
    // ---banner---
    @Bind(R.id.ad_view)
    private AdView adView;
    /**
     * Banner inside the most recent dialog; CreateDialog replaces it each time, and onPause,
     * onResume and onDestroy handle it next to the page banner.
     */
    private AdView adViewDialog;

    // ---Calendar---
    @Bind(R.id.calendarDateView)
    private CalendarDateView mCalendarDateView;
    @Bind(R.id.list)
    ListView mList;
    /**
     * Its count is fixed at 3, matching the three lista rows that onCreate adds.
     */
    BaseAdapter adapter;
    /**
     * Row 0 is today with its lunar date, row 1 the selected date, row 2 empty; the calendar
     * listener overwrites only row 1.
     */
    List<String> lista = new ArrayList<String>();
    int _currentYear;
    int _currentMonth;
    int _currentDay;
    /**
     * Listeners store the lunar month here, but huanglifun replaces it with the solar-term month
     * and uses that as a 1-based index into dzarrayMonth.
     */
    int _currentMonthLunar;
    int _currentDayLunar;

    /**
     * Read with a 1-based stem number minus one; every stem formula in huanglifun maps a remainder
     * of 0 to 10 before subtracting one.
     */
    String[] tgarray = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸",};
    /**
     * Read the same way with a 1-based branch number from 1 to 12, where a remainder of 0 becomes
     * 12.
     */
    String[] dzarray = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥",};
    /**
     * Starts at 寅, so solar-term month 1 gives 寅; buildLines also searches this array to find the
     * duty column for the month branch.
     */
    String[] dzarrayMonth = {"寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥", "子", "丑"};

    /**
     * Parallel lists, where entry k of each list forms one pillar, so they are cleared together
     * and filled in step.
     */
    ArrayList<String> bztgarray = new ArrayList<String>();
    ArrayList<String> bzdzarray = new ArrayList<String>();

    /**
     * Keyed by the day branch; each row holds twelve duty names, and the position of the month
     * branch in dzarrayMonth picks one of them.
     */
    Map<String, String[]> hltable = new HashMap<String, String[]>();
    /**
     * Maps a duty name to two strings: index 0 is the 宜 text and index 1 the 忌 text.
     */
    Map<String, String[]> hltableyj = new HashMap<String, String[]>();
    /**
     * Maps the same twelve duty names to the one-line description that buildLines shows.
     */
    Map<String, String> hltabledes = new HashMap<String, String>();

    // ---bazi---
    int idzyear;
    int iyearLunar;// 农历年
    /**
     * Civil year saved before the year pillar may lower _currentYear, so the day pillar and
     * buildLines can use the real year.
     */
    int _currentYearT;
    // month
    int idzmonth;
    // day
    int idzday;
    // hour
    int idzhour;
    /**
     * 1-based stem numbers from 1 to 10; itgyear feeds the month stem formula and itgday feeds the
     * hour stem formula.
     */
    int itgyear, itgmonth, itgday, itghour;


    // ---Dialog---
    View dialogView;
    AlertDialog.Builder builder;
    ArrayList<String> titlearray = new ArrayList<String>();
    /**
     * Last calendar cell tapped; while it is null, list row 1 opens the dialog for whatever the
     * date fields already hold.
     */
    CalendarBean selectBean = null;
    /**
     * Dialog opened most recently; ItemOnClick dismisses this one.
     */
    AlertDialog dialog = null;
    InterstitialAd mInterstitialAd;
    /**
     * Used by requestNewInterstitial; the local of the same name in onCreate shadows it for the
     * page banner.
     */
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static library flag, set before setContentView inflates the calendar view.
        ChinaDate.isFoShow = false;
        setContentView(R.layout.activity_xiaomibz);
        initView();
        // The list adapter reads lista lazily, so the rows added just below are in place when the
        // list first asks for items.
        initList();
        int[] data = CalendarUtil.getYMD(new Date());
        String str = "今天:" + data[0] + "/" + data[1] + "/" + data[2];
        // The returned array is used as month text at index 0 and day text at index 1.
        String strChina[] = ChinaDate.getChinaDate(data[0], data[1], data[2]);
        str += "  农历:" + strChina[0] + "月" + strChina[1];
        lista.add(str);
        lista.add("当前:" + data[0] + "/" + data[1] + "/" + data[2]);
        lista.add("");
        _currentYear = data[0];
        _currentMonth = data[1];

        // calElement returns the lunar year, month and day at indexes 0, 1 and 2; huanglifun reads
        // index 0 as the lunar year.
        long[] lChina = ChinaDate.calElement(data[0], data[1], data[2]);

        _currentMonthLunar = (int) lChina[1];
        _currentDayLunar = (int) lChina[2];
        // With all three civil fields set to today, a tap on row 1 before any calendar tap shows
        // today's pillars.
        _currentDay = data[2];

        AdRequest adRequest = new AdRequest.Builder().build();

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 resets the date fields to today but leaves selectBean alone; row 2 does
                // nothing.
                if (position == 0) {

                    int[] data = CalendarUtil.getYMD(new Date());
                    _currentYear = data[0];
                    _currentMonth = data[1];
                    _currentDay = data[2];

                    long[] lChina = ChinaDate.calElement(data[0], data[1], data[2]);

                    _currentMonthLunar = (int) lChina[1];
                    _currentDayLunar = (int) lChina[2];
                    CreateDialog();
                } else if (position == 1) {
                    if (selectBean == null) {
                        CreateDialog();
                    } else {

                        _currentYear = selectBean.year;
                        _currentMonth = selectBean.moth;
                        _currentDay = selectBean.day;

                        long[] lChina = ChinaDate.calElement(_currentYear, _currentMonth, _currentDay);

                        _currentMonthLunar = (int) lChina[1];
                        _currentDayLunar = (int) lChina[2];

                        CreateDialog();
                    }
                }
            }
        });

        // The tables are filled before the first pillar build. These first pillars are discarded,
        // because buildLines clears the lists.
        huanglilinit();
        huanglifun();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // 新插屏广告需要的...
        initInsertAd();
    }

    /**
     * Computes year, month, day and hour pillars for the civil date in the fields. It changes
     * _currentMonthLunar and sets the it and idz numbers. A year branch is computed only for years
     * 1900 to 2099; any other year appends a null branch and a day base of 0.
     */
    void huanglifun() {
        // 月，根据节气，不能根据农历
        int ifactMonth = CalendarUtil.SolarTermsUtil.dzMonth(_currentYear, _currentMonth, _currentDay);
        // The save has to come before the adjustment below, which may lower _currentYear by one.
        _currentYearT = _currentYear;
        long[] lunar = ChinaDate.calElement(_currentYear, _currentMonth, _currentDay);
        iyearLunar = (int) lunar[0];
        // 年柱
        // 节气月是12且农历月是1，或未到立春而农历年与公历年不同时，年份减一
        if ((ifactMonth == 12) && (lunar[1] == 1) || (_currentYear != iyearLunar) && (ifactMonth != 1))
            _currentYear--;
        // The && pairs bind before ||, so the year drops by one either when solar-term month 12
        // meets lunar month 1 or when the lunar year differs before 立春 (solar-term month 1 has
        // already turned the pillar year). The lunar month is read from calElement, because from
        // here on _currentMonthLunar holds the solar-term month.
        _currentMonthLunar = ifactMonth; // 节气月

        int icount = bztgarray.size();
        // Pillars are only built when the lists hold fewer than three entries, so callers clear
        // both lists first, as buildLines does. Stems and branches are appended in year, month, day,
        // hour order, and buildLines reads them by index 0 to 2.
        if (icount < 3) {
            // Year stem from the last digit, e.g. 2024: 4 − 3 = 1, itgyear 1, tgarray[0] = 甲;
            // 2023: 3 − 3 = 0 → 10 → 癸; 2022: −1 + 10 = 9 → 壬.
            int yeartail = _currentYear % 10;
            int yeartailindex = yeartail - 3;
            if (yeartailindex <= 0)
                yeartailindex += 10;
            itgyear = yeartailindex;
            yeartailindex--;
            String tgyear = tgarray[yeartailindex];
            bztgarray.add(tgyear);
            String dzyear = null;
            if ((_currentYear >= 1900) && (_currentYear <= 1999)) {
                // Example: 1990 gives (90 + 1) % 12 = 7, so dzarray[6] = 午; a remainder of 0
                // becomes 12, which gives 亥.
                int i = (((_currentYear % 100) + 1) % 12);
                if (i == 0)
                    i = 12;
                idzyear = i;
                i--;
                dzyear = dzarray[i];
            }

            if ((_currentYear >= 2000) && (_currentYear <= 2099)) {
                // Example: 2024 gives (24 + 5) % 12 = 5, so dzarray[4] = 辰.
                int i = (((_currentYear % 100) + 5) % 12);
                if (i == 0)
                    i = 12;
                idzyear = i;
                i--;
                dzyear = dzarray[i];
            }

            bzdzarray.add(dzyear);
            // ---------------------月份地支-----------------------
            int imonth = _currentMonthLunar - 1;
            String dzmonth = dzarrayMonth[imonth];
            bzdzarray.add(dzmonth);
            idzmonth = _currentMonthLunar;
            // ************月份干支*****************
            int imontht = ((itgyear * 2) + _currentMonthLunar);
            imontht = imontht % 10;
            if (imontht == 0)
                imontht = 10;
            itgmonth = imontht;
            imontht--;
            String tgmonth = tgarray[imontht];
            bztgarray.add(tgmonth);
            // ------------------day------------------
            int totalDay = 0;
            // The day pillar must use the civil year, so the year lowered for the year pillar is
            // put back here. This restore only runs inside the icount < 3 branch, and buildLines
            // relies on it to show the right year.
            _currentYear = _currentYearT;
            if ((_currentYear >= 1900) && (_currentYear <= 1999)) {
                yeartail = _currentYear % 100;
                // Day base for the 1900s, reduced mod 60; the months and days of the current year
                // are added to it below.
                yeartailindex = ((((yeartail + 3) * 5) + 55 + (yeartail - 1) / 4) % 60);
                totalDay = yeartailindex;
            }

            if ((_currentYear >= 2000) && (_currentYear <= 2099)) {
                yeartail = _currentYear % 100;
                // Example for 2024: tail 24 gives 31 × 5 + 15 + 43 / 4 = 155 + 15 + 10 = 180, and
                // 180 % 60 = 0; for 1 January no months are added, so the total is 1 % 60 = 1,
                // giving 甲子.
                yeartailindex = ((((yeartail + 7) * 5) + 15 + (yeartail + 19) / 4) % 60);
                totalDay = yeartailindex;
            }

            int i;
            // *****本年此前各月天数
            for (i = 1; i < _currentMonth; i++)
                totalDay += NumberOfDays.getDaysByYearMonth(_currentYear, i);
            // *****加上当月日数，按六十甲子取余
            totalDay = (_currentDay + totalDay) % 60;
            // totalDay is 0 to 59; its stem is totalDay % 10 and its branch totalDay % 12, with 0
            // mapped to 10 or 12. A total of 0 gives 癸亥.
            itgday = totalDay % 10;
            if (itgday == 0)
                itgday = 10;
            i = itgday - 1;
            String tgdayt = tgarray[i];
            bztgarray.add(tgdayt);
            idzday = totalDay % 12;
            if (idzday == 0)
                idzday = 12;
            i = idzday - 1;
            String dzdayt = dzarray[i];
            bzdzarray.add(dzdayt);
            // -----------------hour------------------
            idzhour = -1;
            i = idzhour + 1;
            if (i == 12)
                i = 0;
            String hourd = dzarray[i];
            bzdzarray.add(hourd);
            itghour = (itgday * 2 + idzhour) % 10;
            i = itghour;
            if (i == 0)
                i = 10;
            i--;
            String hourt = tgarray[i];
            bztgarray.add(hourt);
        }
    }

    /**
     * Fills the three lookup tables once. buildLines reads them on every dialog, so this must run
     * before any dialog can open.
     */
    void huanglilinit() {
        // 从值日条件值到建除十二神的吉凶对应表
        String array1[] = "开、收、成、危、破、执、定、平、满、除、建、闭".split("、");
        // Each row is the previous row rotated right by one place. For day branch 子, month 寅
        // (index 0) gives 开; for 丑 the same column gives 闭.
        hltable.put("子", array1);
        String array2[] = "闭、开、收、成、危、破、执、定、平、满、除、建".split("、");
        hltable.put("丑", array2);
        String array3[] = "建、闭、开、收、成、危、破、执、定、平、满、除".split("、");
        hltable.put("寅", array3);
        String array4[] = "除、建、闭、开、收、成、危、破、执、定、平、满".split("、");
        hltable.put("卯", array4);
        String array5[] = "满、除、建、闭、开、收、成、危、破、执、定、平".split("、");
        hltable.put("辰", array5);
        String array6[] = "平、满、除、建、闭、开、收、成、危、破、执、定".split("、");
        hltable.put("巳", array6);
        String array7[] = "定、平、满、除、建、闭、开、收、成、危、破、执".split("、");
        hltable.put("午", array7);
        String array8[] = "执、定、平、满、除、建、闭、开、收、成、危、破".split("、");
        hltable.put("未", array8);
        String array9[] = "破、执、定、平、满、除、建、闭、开、收、成、危".split("、");
        hltable.put("申", array9);
        String array10[] = "危、破、执、定、平、满、除、建、闭、开、收、成".split("、");
        hltable.put("酉", array10);
        String array11[] = "成、危、破、执、定、平、满、除、建、闭、开、收".split("、");
        hltable.put("戌", array11);
        String array12[] = "收、成、危、破、执、定、平、满、除、建、闭、开".split("、");
        hltable.put("亥", array12);
        // -----------------宜忌-------------------------------
        String arrayyj1[] = "出行,上任,会友,上书,见工|动土,开仓,嫁娶,纳采".split("\\|");
        // split takes a regular expression, so the pipe is escaped; this yields the same
        // two-element 宜/忌 layout that the hand-built arrays below use.
        hltableyj.put("建", arrayyj1);
        String arrayyj2[] = new String[2];
        arrayyj2[0] = "除服,疗病,出行,拆卸,入宅";
        arrayyj2[1] = "求官,上任,开张,移徙,探病";
        hltableyj.put("除", arrayyj2);
        String arrayyj3[] = new String[2];
        arrayyj3[0] = "祈福,祭祀,结亲,开市,交易";
        arrayyj3[1] = "服药,求医,栽种,动土,迁移";
        hltableyj.put("满", arrayyj3);
        String arrayyj4[] = new String[2];
        arrayyj4[0] = "祭祀,修墳,涂泥,餘事勿取";
        arrayyj4[1] = "移徙,入宅,嫁娶,开市,安葬";
        hltableyj.put("平", arrayyj4);
        String arrayyj5[] = new String[2];
        arrayyj5[0] = "交易,立券,会友,签約,納畜";
        arrayyj5[1] = "种植,置业,卖田,掘井,造船";
        hltableyj.put("定", arrayyj5);
        String arrayyj6[] = new String[2];
        arrayyj6[0] = "祈福,祭祀,求子,结婚,立约";
        arrayyj6[1] = "开市,交易,搬家,远行";
        hltableyj.put("执", arrayyj6);
        String arrayyj7[] = new String[2];
        arrayyj7[0] = "破土、拆卸、求医";
        arrayyj7[1] = "大事不宜,嫁娶,签约,交涉,出行,搬迁";
        hltableyj.put("破", arrayyj7);
        String arrayyj8[] = new String[2];
        arrayyj8[0] = "经营,交易,求官,納畜,動土";
        arrayyj8[1] = "登高,行船,安床,入宅,博彩";
        hltableyj.put("危", arrayyj8);
        String arrayyj9[] = new String[2];
        arrayyj9[0] = "祈福,入学,开市,求医,成服";
        arrayyj9[1] = "词讼,安門,移徙";
        hltableyj.put("成", arrayyj9);
        String arrayyj10[] = new String[2];
        arrayyj10[0] = "祭祀,求财,签约,嫁娶,订盟";
        arrayyj10[1] = "开市,安床,安葬,入宅,破土";
        hltableyj.put("收", arrayyj10);
        String arrayyj11[] = new String[2];
        arrayyj11[0] = "疗病,结婚,交易,入仓,求职";
        arrayyj11[1] = "安葬,动土,针灸";
        hltableyj.put("开", arrayyj11);
        String arrayyj12[] = new String[2];
        arrayyj12[0] = "祭祀,交易,收财,安葬";
        arrayyj12[1] = "宴会,安床,出行,嫁娶,移徙";
        hltableyj.put("闭", arrayyj12);
        // -------------------------描述--------------------------------
        hltabledes.put("建", "建基立业，从头开始，如苗初长，健旺之氣");
        hltabledes.put("除", "除旧迎新，沐浴洗礼，拜神祈福，安居乐业");
        hltabledes.put("满", "满载而归，圆圆满满，兴高采烈，丰收圆满");
        hltabledes.put("平", "平平安安，平平常常，不平不忿，無凶無吉");
        hltabledes.put("定", "定如泰山，安定团结，事已成形，根基牢固");
        hltabledes.put("执", "执日多忧，固执不变，執持操守，威仪权势");
        hltabledes.put("破", "月建冲破，最喜动工，红白喜事，十用九凶");
        hltabledes.put("危", "危日惊险，做事小心，岌岌可危，凶煞占宫");
        hltabledes.put("成", "吉星高照，贵人接引，天皇地皇，金玉满堂");
        hltabledes.put("收", "煞集中宫，只宜回笼，收帐要债，此日最佳");
        hltabledes.put("开", "马到成功，旗开得胜，大吉大利，开放之义");
        hltabledes.put("闭", "闭门不出，闭塞不通，万物归仓，開心之意");


    }

    @Override
    public void onPause() {
        // The dialog banner is paused along with the page banner, since it may still be showing or
        // may be held after the dialog closes.
        if (adView != null) {
            adView.pause();
        }
        if (adViewDialog != null) {
            adViewDialog.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (adViewDialog != null) {
            adViewDialog.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Both banners are destroyed before the activity itself.
        if (adView != null) {
            adView.destroy();
        }
        if (adViewDialog != null) {
            adViewDialog.destroy();
        }
        super.onDestroy();
    }

    /**
     * Produces five lines for the dialog: date with lunar date, the year, month and day pillars,
     * the duty description, 宜, and 忌. The hour pillar is computed but not shown. Example: day
     * branch 午 with month branch 卯 (index 1) gives 平.
     */
    void buildLines() {
        bztgarray.clear();
        bzdzarray.clear();
        huanglifun();
        // =======show list==============
        titlearray.clear();
        String str = _currentYear + "年" + _currentMonth + "月" + _currentDay + "日";
        String strChina[] = ChinaDate.getChinaDate(_currentYear, _currentMonth, _currentDay);
        str += "  农历:" + strChina[0] + " 月 " + strChina[1];
        titlearray.add(str);

        str = "干支：" + bztgarray.get(0) + bzdzarray.get(0)
                + "年 " + bztgarray.get(1) + bzdzarray.get(1)
                + "月 " + bztgarray.get(2) + bzdzarray.get(2)
                + "日";
        titlearray.add(str);
        // 获取建除十二神的吉凶，01-12
        String key = bzdzarray.get(2);// 日支
        String[] dutyRow = hltable.get(key);
        String monthd = bzdzarray.get(1);
        // The month branch always comes from dzarrayMonth, so the search finds it; the default 0
        // is never reached.
        int iIndex = 0;
        for (int i = 0; i < dzarrayMonth.length; i++) {
            if (monthd.equals(dzarrayMonth[i])) {
                iIndex = i;
                break;
            }
        }
        String duty = dutyRow[iIndex];
        titlearray.add(hltabledes.get(duty));
        // 获取宜忌
        String[] goodBad = hltableyj.get(duty);
        str = "   宜：" + goodBad[0];
        titlearray.add(str);
        str = "   忌：" + goodBad[1];
        titlearray.add(str);
    }

    private void initList() {
        adapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return 3;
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
                // simple_list_item_1 has a TextView as its root, which is why the recycled or
                // inflated view can be cast directly.
                if (convertView == null) {
                    convertView = LayoutInflater.from(XiaomiActivityBz.this).inflate(android.R.layout.simple_list_item_1,
                            null);
                }
                TextView textView = (TextView) convertView;
                textView.setText(lista.get(position));
                return convertView;
            }
        };
        mList.setAdapter(adapter);
    }

    private void initView() {
        mCalendarDateView.setAdapter(new CaledarAdapter() {

            @Override
            public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_xiaomi, null);
                }
                TextView chinaText = convertView.findViewById(R.id.chinaText);
                TextView text = convertView.findViewById(R.id.text);
                text.setText("" + bean.day);

                // A nonzero mothFlag gives grey day text and a zero one gives blue; chinaText
                // turns red when isfo matches "1".
                if (bean.mothFlag != 0) {
                    text.setTextColor(0xff9299a1);
                    if (bean.isfo == "1")
                        chinaText.setTextColor(Color.RED);
                    else
                        chinaText.setTextColor(0xff9299aa);
                } else {
                    text.setTextColor(Color.BLUE);
                    if (bean.isfo == "1")
                        chinaText.setTextColor(Color.RED);
                    else
                        chinaText.setTextColor(Color.BLACK);
                }
                // 如果是当天就用红色表示
                int[] date = CalendarUtil.getYMD(new Date());
                if ((bean.year == date[0]) && (bean.moth == date[1]) && (bean.day == date[2])) {
                    text.setTextColor(Color.RED);
                    chinaText.setTextColor(Color.RED);
                }

                chinaText.setText(bean.chinaDay);
                return convertView;
            }
        });
        // Updates row 1, the date fields and selectBean on every tap, but opens the dialog only
        // while the static CalendarBean.iFlagShowAd is 1.
        mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, CalendarBean bean) {
                lista.set(1, "当前:" + bean.year + "/" + bean.moth + "/" + bean.day + " 农历:" + bean.chinaMonth + "月"
                        + bean.chinaDay);
                adapter.notifyDataSetChanged();
                _currentYear = bean.year;
                _currentMonth = bean.moth;
                _currentDay = bean.day;

                long[] lChina = ChinaDate.calElement(_currentYear, _currentMonth, _currentDay);

                _currentMonthLunar = (int) lChina[1];
                _currentDayLunar = (int) lChina[2];

                selectBean = bean;
                if (CalendarBean.iFlagShowAd == 1)
                    CreateDialog();
            }
        });
        CalendarUtil.getYMD(new Date());
    }

    /**
     * Inflates a fresh layout on each call, swaps the dialog banner, builds the lines from the
     * current date fields, shows the dialog, then lets showAd decide about an interstitial.
     */
    public void CreateDialog() {

        // 加载对话框布局
        dialogView = LayoutInflater.from(this).inflate(R.layout.activity_xiaomilist, null);
        // 对话框中的listview
        ListView listview = dialogView.findViewById(R.id.x_listview);
        // ---广告帖---------------------------------------
        // The last dialog's ad is destroyed before its view is replaced.
        if (adViewDialog != null)
            adViewDialog.destroy();
        // The field now points at the new dialog's banner, so the lifecycle methods reach it.
        adViewDialog = dialogView.findViewById(R.id.ad_viewdialog);
        AdRequest adRequestd = new AdRequest.Builder().build();
        adViewDialog.loadAd(adRequestd);
        adViewDialog.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

        // Must run before the adapter is created, because the adapter is given titlearray itself
        // and shows whatever it holds.
        buildLines();
        // 设置适配器
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titlearray);
        listview.setAdapter(arrayAdapter);
        // 当ListView中某项被选中之后，这个列表项会有一个蓝色高亮状态，设置setItemsCanFocus(false)可以去掉这个状态
        listview.setItemsCanFocus(false);
        // 设置为多选模式
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Tapping any line closes the dialog.
        listview.setOnItemClickListener(new ItemOnClick());
        // 创建一个按钮对话框
        builder = new AlertDialog.Builder(this);
        // 设置自定义布局
        builder.setView(dialogView);
        // 点击事件
        builder.setPositiveButton("确定", new DialogOnClick());
        // 使用builder创建出对话框对象
        dialog = builder.create();
        // 显示出该对话框
        dialog.show();

        // Runs on every dialog opening, so each opening either raises the stored counter or tries
        // to show the interstitial.
        showAd();
    }

    // --插屏--------
    // 初始化窗屏广告
    protected void initInsertAd() {
        // Loads an ad at once; the listener reloads it after each close, so the next showAd can
        // find one ready.
        mInterstitialAd = new InterstitialAd(this);
        //----插屏广告的ID---
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();
        //---广告设置监听----
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Ad loaded.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Ad failed to load.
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
                // Each close asks for a new ad, so a following showAd call finds one only if this
                // load has finished.
                requestNewInterstitial();
            }
        });
    }

    // 显示插屏广告
    public void showAd() {
        // Does nothing unless the stored flag equals "onlineok". A counter of 0 becomes 1, then 2;
        // from 2 on, each call shows the interstitial if one is loaded, and this code never lowers
        // the counter. Integer.valueOf throws NumberFormatException if the stored text is not a
        // number.
        String str = Common.ReadSP(this, "adshoww", "adshoww");
        if (str.equals("onlineok")) {
            str = Common.ReadSP(this, "adcount", "adcountv");
            int count = Integer.valueOf(str);
            if (count < 2) {
                count++;
                Common.WriteSP(this, "adcount", "adcountv", "" + count);

            } else {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    // 请求新的广告
    public void requestNewInterstitial() {
        // A new request is built for each load and replaces the one held in the field.
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    // ----dialog-----
    class ItemOnClick implements AdapterView.OnItemClickListener {

        /**
         * Dismisses the dialog held in the outer field, which is the one shown most recently.
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dialog.dismiss();
        }
    }

    class DialogOnClick implements DialogInterface.OnClickListener {

        /**
         * Both cases are empty; the dialog still closes because AlertDialog dismisses itself after
         * a button click.
         */
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
            }
        }
    }

}
