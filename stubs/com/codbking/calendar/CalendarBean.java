// Stand-in for the codbking calendar view library, written for this app:
// one day cell of the month grid.
package com.codbking.calendar;

public class CalendarBean {

    /** Ad flag the app may set; 0 unless set. */
    public static int iFlagShowAd = 0;

    public int year;
    /** Month 1..12. */
    public int moth;
    public int day;
    /** 0 for the shown month, -1 for the previous month's days, 1 for the next month's. */
    public int mothFlag;
    /** Lunar month name without 月 (ChinaDate.getChinaDate()[0]). */
    public String chinaMonth;
    /** Lunar day name (ChinaDate.getChinaDate()[1]). */
    public String chinaDay;
    /** "1" for the 1st and 15th lunar days while ChinaDate.isFoShow is true, else "0". */
    public String isfo = "0";

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
        String[] china = ChinaDate.getChinaDate(year, moth, day);
        chinaMonth = china[0];
        chinaDay = china[1];
        if (ChinaDate.isFoShow && ("初一".equals(chinaDay) || "十五".equals(chinaDay))) {
            isfo = "1";
        }
    }
}
