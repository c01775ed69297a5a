// Stand-in for the codbking calendar view library, written for this app:
// date helpers and the solar-term (节) month, from a low-accuracy solar position formula.
package com.codbking.calendar;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {

    /** Returns {year, month 1..12, day} of the date in the default time zone. */
    public static int[] getYMD(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return new int[]{
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)
        };
    }

    public static class SolarTermsUtil {

        /**
         * The 节 month (1 = 寅 from 立春 ... 11 = 子 from 大雪, 12 = 丑 from 小寒) that
         * the Gregorian date y-m-d (m 1..12) falls in; a month starts on its 节's day (UTC+8).
         */
        public static int dzMonth(int y, int m, int d) {
            // The 节 in Gregorian month m: 小寒 (285°) in January, then 30° further per month.
            int termDay = termDayInChina(y, m, (285 + 30 * (m - 1)) % 360);
            int month = d >= termDay ? m - 1 : m - 2; // 0 = 丑, -1 = 子
            return month <= 0 ? month + 12 : month;
        }

        /** Day of month (UTC+8) on which the sun reaches the longitude, near the 6th of y-m. */
        private static int termDayInChina(int y, int m, double longitude) {
            double jde = julianDay(y, m, 6);
            for (int i = 0; i < 20; i++) {
                double diff = normalize(longitude - apparentSunLongitude(jde) + 180) - 180;
                jde += diff / 0.9856;
                if (Math.abs(diff) < 1e-7) {
                    break;
                }
            }
            // Terrestrial time to universal time (rough ΔT), then to China's time (UTC+8).
            double u = (y - 1820) / 100.0;
            double deltaT = (-20 + 32 * u * u) / 86400.0;
            double china = jde - deltaT + 8 / 24.0;
            // julianDay(y, m, 1) is 0h of the 1st, so whole days since it give the day.
            return (int) Math.floor(china - julianDay(y, m, 1)) + 1;
        }

        /** Julian day at 0h of a Gregorian date (Meeus, chapter 7). */
        private static double julianDay(int y, int m, int d) {
            if (m <= 2) {
                y -= 1;
                m += 12;
            }
            int a = y / 100;
            int b = 2 - a + a / 4;
            return Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + d + b - 1524.5;
        }

        /**
         * Apparent geocentric ecliptic longitude of the sun in degrees: Meeus' low-accuracy
         * solar coordinates (centuries from 1900 January 0.5), with his corrections for
         * Venus, Jupiter, the Moon and a long-period term, aberration and nutation.
         */
        private static double apparentSunLongitude(double jde) {
            double t = (jde - 2415020.0) / 36525.0;
            double l = 279.69668 + 36000.76892 * t + 0.0003025 * t * t;
            double m = Math.toRadians(
                    358.47583 + 35999.04975 * t - 0.000150 * t * t - 0.0000033 * t * t * t);
            double c = (1.919460 - 0.004789 * t - 0.000014 * t * t) * Math.sin(m)
                    + (0.020094 - 0.000100 * t) * Math.sin(2 * m)
                    + 0.000293 * Math.sin(3 * m);
            double a = Math.toRadians(153.23 + 22518.7541 * t);
            double b = Math.toRadians(216.57 + 45037.5082 * t);
            double cj = Math.toRadians(312.69 + 32964.3577 * t);
            double dm = Math.toRadians(350.74 + 445267.1142 * t - 0.00144 * t * t);
            double e = Math.toRadians(231.19 + 20.20 * t);
            double perturbations = 0.00134 * Math.cos(a) + 0.00154 * Math.cos(b)
                    + 0.00200 * Math.cos(cj) + 0.00179 * Math.sin(dm) + 0.00178 * Math.sin(e);
            double omega = Math.toRadians(259.18 - 1934.142 * t);
            double nutation =
                    -0.00479 * Math.sin(omega) - 0.000367 * Math.sin(Math.toRadians(2 * l));
            return normalize(l + c + perturbations - 0.00569 + nutation);
        }

        private static double normalize(double degrees) {
            double r = degrees % 360;
            return r < 0 ? r + 360 : r;
        }
    }
}
