/*
 * Robolectric tests of the birth date picker and the pillar screen it opens. pick imitates a
 * swipe, and pillarScreen starts the pillar screen directly with string extras. The tests check
 * the lunar date line and the year, month and day pillars at dates on either side of the solar
 * term and lunar new year boundaries. They also check that each of the sixty day pillars gets its
 * own description line.
 */
package me.wcy.music;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import me.wcy.music.activity.PickerActivity;
import me.wcy.music.activity.XiaomiActivityXG;
import me.wcy.music.pickerView.PickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DayPillarTest {

    @Test
    public void pickedBirthDateShowsItsPillars() throws Exception {
        Activity picker = Robolectric.buildActivity(PickerActivity.class).setup().get();
        pick(picker, R.id.year_pv, "2020");
        pick(picker, R.id.month_pv, "1");
        pick(picker, R.id.day_pv, "28");
        // The ok button starts the pillar screen for the picked date.
        picker.findViewById(R.id.button_ok).performClick();

        List<String> rows = Screen.rows((ListView) Screen.openNext(picker).findViewById(R.id.list));
        assertEquals("2020年1月28日  农历:正月初四", rows.get(0));
        assertEquals("干支：己亥年 丁丑月 庚午日", rows.get(1));
        // Row 2 is a fixed notice line, and row 3 starts with the day pillar.
        assertTrue(rows.get(2).endsWith("日柱性格分析，仅供参考！"));
        assertEquals("庚午日：纳音路旁土，日主庚金坐午火", rows.get(3));
    }

    /** Moves a wheel to text as a user's swipe does: the wheel reports the new value. */
    private static void pick(Activity screen, int wheelId, String text) {
        PickerView wheel = screen.findViewById(wheelId);
        int old = wheel.getValue();
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        // setValue alone does not fire the change listener, so the listener is called by hand with
        // the old and new index.
        wheel.setValue(index);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, index);
    }

    private static List<String> pillarScreen(int year, int month, int day) {
        Intent intent = new Intent()
                .putExtra("year", "" + year).putExtra("month", "" + month).putExtra("day", "" + day);
        Activity screen = Robolectric.buildActivity(XiaomiActivityXG.class, intent).setup().get();
        return Screen.rows((ListView) screen.findViewById(R.id.list));
    }

    @Test
    public void pillarsOfKnownDates() {
        // Before 小寒 and the lunar new year: still the 丙子 month of 1999.
        assertEquals("干支：己卯年 丙子月 戊午日", pillarScreen(2000, 1, 1).get(1));
        // 60 days later, counting 29 days for February of a leap year.
        assertTrue(pillarScreen(2000, 3, 1).get(1).endsWith("戊午日"));
        // The 1900s formula: 7305 days (45 in the cycle) before 2000-01-01.
        assertTrue(pillarScreen(1980, 1, 1).get(1).endsWith("癸酉日"));
        // After 立春 and the lunar new year.
        assertEquals("干支：庚子年 戊寅月 戊寅日", pillarScreen(2020, 2, 5).get(1));
        // After 立春 but before the lunar new year: the pillar year has already turned.
        assertTrue(pillarScreen(2021, 2, 5).get(1).startsWith("干支：辛丑年 庚寅月 "));
    }

    @Test
    public void everyDayPillarHasItsLine() {
        Calendar date = new GregorianCalendar(2000, Calendar.JANUARY, 1);
        // Sixty consecutive days from 2000-01-01 pass through the whole day cycle once, since day
        // pillars repeat every 60 days.
        for (int i = 0; i < 60; i++) {
            List<String> rows = pillarScreen(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                    date.get(Calendar.DAY_OF_MONTH));
            // The day pillar is the last three characters, for example "戊午日" from "干支：己卯年 丙子月
            // 戊午日".
            String dayPillar = rows.get(1).substring(rows.get(1).length() - 3);
            assertTrue(rows.get(3), rows.get(3).startsWith(dayPillar + "：纳音"));
            date.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
