/*
 * Robolectric tests of the almanac screen. It has a month grid of dates and a list: its first row
 * shows today, and its second row shows the picked date and opens a day dialog. The dialog lists
 * the date, the pillars, a day text, and lines starting with 宜 and 忌. openDay taps a grid cell,
 * then list row 1, and reads the dialog's list through Screen.rows.
 */
package me.wcy.music;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;

import com.codbking.calendar.CalendarBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import me.wcy.music.activity.XiaomiActivityBz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlmanacTest {
    /**
     * The twelve branches in cycle order, so the difference of two indexes, taken mod 12, tells
     * how far apart two branches are.
     */
    private static final String ORDER = "子丑寅卯辰巳午未申酉戌亥";

    private XiaomiActivityBz almanac;
    private ListView rows;
    private GridView month;

    @Before
    public void open() {
        almanac = Robolectric.buildActivity(XiaomiActivityBz.class).setup().get();
        rows = almanac.findViewById(R.id.list);
        month = almanac.findViewById(R.id.calendarDateView);
    }

    /** Taps a date of the shown month, then the row that opens its dialog; returns the dialog's lines. */
    private List<String> openDay(int position) {
        shadowOf(month).performItemClick(position);
        shadowOf(rows).performItemClick(1);
        return Screen.rows((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.x_listview));
    }

    @Test
    public void tappedDateOpensItsDayDialog() {
        Calendar today = Calendar.getInstance();
        int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH) + 1;
        // Row 0 shows today as year/month/day with no zero padding.
        assertTrue(Screen.rows(rows).get(0).startsWith(
                "今天:" + y + "/" + m + "/" + today.get(Calendar.DAY_OF_MONTH) + "  农历:"));
        // The grid fills whole weeks, so its cell count is a multiple of 7.
        assertEquals(0, month.getCount() % 7);

        int fifteenth = 0;
        // Skips cells from the previous or next month (mothFlag not 0) until it reaches the
        // current month's 15th.
        while (((CalendarBean) month.getItemAtPosition(fifteenth)).mothFlag != 0
                || ((CalendarBean) month.getItemAtPosition(fifteenth)).day != 15) {
            fifteenth++;
        }
        List<String> lines = openDay(fifteenth);
        assertTrue(Screen.rows(rows).get(1).startsWith("当前:" + y + "/" + m + "/15 农历:"));
        assertEquals(5, lines.size());
        assertTrue(lines.get(0).startsWith(y + "年" + m + "月15日  农历:"));
        // Each '.' matches one character, so every pillar must be exactly two characters.
        assertTrue(lines.get(1).matches("干支：..年 ..月 ..日"));
        assertTrue(lines.get(3).startsWith("   宜："));
        assertTrue(lines.get(4).startsWith("   忌："));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the dialog's first line dismisses it.
        shadowOf((ListView) dialog.findViewById(R.id.x_listview)).performItemClick(0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dayWhoseBranchIsTheMonthsIsJianAndTheNextChu() {
        int found = 0;
        for (int position = 0; position < month.getCount(); position++) {
            List<String> lines = openDay(position);
            String pillars = lines.get(1);
            // The pillars line ends in "..月 ..日": length-2 is the day's branch and length-6 the
            // month's. For example, in "干支：己卯年 丙子月 戊午日" the month branch 子 has index 0 and the day
            // branch 午 has index 6, so step = (6 - 0 + 12) % 12 = 6.
            int step = (ORDER.indexOf(pillars.charAt(pillars.length() - 2))
                    - ORDER.indexOf(pillars.charAt(pillars.length() - 6)) + 12) % 12;
            // Step 0 means the day's branch equals the month's branch.
            if (step == 0) {
                assertEquals("建基立业，从头开始，如苗初长，健旺之氣", lines.get(2));
                assertEquals("   宜：出行,上任,会友,上书,见工", lines.get(3));
                found++;
            } else if (step == 1) {
                assertEquals("除旧迎新，沐浴洗礼，拜神祈福，安居乐业", lines.get(2));
                assertEquals("   忌：求官,上任,开张,移徙,探病", lines.get(4));
                found++;
            }
        }
        // The grid shows 28 or more consecutive days, so each of the two steps is expected at
        // least twice.
        assertTrue(found >= 4);
    }

    @Test
    public void rowOneBeforeAnyDateIsPickedOpensToday() {
        Calendar today = Calendar.getInstance();
        // With no date tapped yet, row 1 opens the dialog for today.
        shadowOf(rows).performItemClick(1);
        List<String> lines = Screen.rows((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.x_listview));
        assertTrue(lines.get(0).startsWith(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1)
                + "月" + today.get(Calendar.DAY_OF_MONTH) + "日"));
    }
}
