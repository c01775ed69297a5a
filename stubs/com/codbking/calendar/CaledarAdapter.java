// Stand-in for the codbking calendar view library, written for this app:
// makes the view of one day cell (the name's spelling is the library's).
package com.codbking.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarBean bean);
}
