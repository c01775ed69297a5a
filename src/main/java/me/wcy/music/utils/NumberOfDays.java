/*
 * Gives the length of a Gregorian month by asking GregorianCalendar for that month's largest day.
 */
package me.wcy.music.utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class NumberOfDays {

    /**
     * The number of days of a Gregorian month (month 1..12).
     */
    public static int getDaysByYearMonth(int year, int month) {
        // Calendar months are 0-based, hence month - 1. For example, (2000, 2) gives 29 and (1900,
        // 2) gives 28.
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
