// Stand-in for the codbking calendar view library, written for this app:
// the current month as a grid of whole weeks (Sunday first), 7 columns.
package com.codbking.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarDateView extends GridView {

    private final List<CalendarBean> beans = new ArrayList<>();

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        fillCurrentMonth();
    }

    public void setAdapter(final CaledarAdapter caledarAdapter) {
        super.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return beans.size();
            }

            @Override
            public Object getItem(int position) {
                return beans.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return caledarAdapter.getView(convertView, parent, beans.get(position));
            }
        });
    }

    public void setOnItemClickListener(final CalendarView.OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(view, position, beans.get(position));
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for every week, also inside a wrap_content parent.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private void fillCurrentMonth() {
        Calendar today = new GregorianCalendar();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        Calendar cell = new GregorianCalendar(year, month, 1);
        int leading = cell.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = cell.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = (leading + days + 6) / 7 * 7;
        cell.add(Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < cells; i++) {
            int y = cell.get(Calendar.YEAR);
            int m = cell.get(Calendar.MONTH);
            CalendarBean bean = new CalendarBean(y, m + 1, cell.get(Calendar.DAY_OF_MONTH));
            bean.mothFlag = Integer.compare(y * 12 + m, year * 12 + month);
            beans.add(bean);
            cell.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
