// Stand-in for the codbking calendar view library, written for this app:
// only holds the day-cell click listener interface that CalendarDateView uses.
package com.codbking.calendar;

import android.view.View;

public final class CalendarView {

    private CalendarView() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }
}
