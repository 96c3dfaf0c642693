// Stand-in for the calendar dialog of calendarlibrary (com.sunyuan.calendarlibrary), written from the app's calls.
package com.sunyuan.calendarlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CalendarView;

import java.util.Calendar;

/**
 * A month calendar from today to today + days, opened on the selected date. Tapping a day hands
 * a new Calendar for it to the callback; the caller dismisses the dialog.
 */
public class MKTrainCalendarDialog extends Dialog {
    public interface MKCallBack {
        void selectDate(Calendar calendar);
    }

    public MKTrainCalendarDialog(Context context, Calendar selected, int days, final MKCallBack callBack) {
        super(context);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        Calendar last = (Calendar) first.clone();
        last.add(Calendar.DAY_OF_MONTH, days);
        last.add(Calendar.MILLISECOND, 24 * 60 * 60 * 1000 - 1);
        CalendarView calendarView = new CalendarView(context);
        calendarView.setMinDate(first.getTimeInMillis());
        calendarView.setMaxDate(last.getTimeInMillis());
        if (selected != null) {
            calendarView.setDate(Math.max(first.getTimeInMillis(), Math.min(last.getTimeInMillis(), selected.getTimeInMillis())));
        }
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            if (callBack != null) {
                callBack.selectDate(picked);
            }
        });
        setContentView(calendarView);
    }
}
