// Stand-in for the codbking calendar view library, written for this app:
// lunar (Chinese) dates, with the arithmetic handed on to android.icu.util.ChineseCalendar.
package com.codbking.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ChinaDate {

    /** When true, the 1st and 15th lunar days are marked (CalendarBean.isfo = "1"). */
    public static boolean isFoShow = true;

    /** ChineseCalendar's EXTENDED_YEAR minus this is the Gregorian year the lunar year began in. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    private static final String CHINA_ZONE = "GMT+08:00";

    private static final String[] MONTH_NAMES = {
            "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"
    };

    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};

    private static final String[] DIGITS = {
            "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"
    };

    /** Returns {lunar year (Gregorian number of its first year), lunar month 1..12, lunar day}. */
    public static long[] calElement(int y, int m, int d) {
        ChineseCalendar cal = chineseCalendar(y, m, d);
        return new long[]{
                cal.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET,
                cal.get(ChineseCalendar.MONTH) + 1,
                cal.get(ChineseCalendar.DAY_OF_MONTH)
        };
    }

    /** Returns {lunar month name without 月, with 闰 for a leap month; lunar day name}. */
    public static String[] getChinaDate(int y, int m, int d) {
        ChineseCalendar cal = chineseCalendar(y, m, d);
        String month = MONTH_NAMES[cal.get(ChineseCalendar.MONTH)];
        if (cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
            month = "闰" + month;
        }
        return new String[]{month, dayName(cal.get(ChineseCalendar.DAY_OF_MONTH))};
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    private static ChineseCalendar chineseCalendar(int y, int m, int d) {
        // Noon of that day in China's time, read by a calendar in the same zone.
        GregorianCalendar g = new GregorianCalendar(TimeZone.getTimeZone(CHINA_ZONE));
        g.clear();
        g.set(y, m - 1, d, 12, 0, 0);
        ChineseCalendar cal =
                new ChineseCalendar(android.icu.util.TimeZone.getTimeZone(CHINA_ZONE));
        cal.setTimeInMillis(g.getTimeInMillis());
        return cal;
    }
}
