/*
 * Click handler for PopularActivity's date controls, with a mode fixed at construction. Mode 0
 * opens the date picker, mode 1 moves the selected date one period back, and any other mode moves
 * it one period forward. Both shifting paths read selectedMillis into a calendar in the fixed
 * GMT-4 zone and write the shifted time back. They then copy year, month and day into the picker
 * and call updateDate(true).
 */
package app.callbacks;

import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

import se.fenvefen.tws.PopularActivity;

public final class PopularDateClickListener implements View.OnClickListener {
    public final int mode;
    public final PopularActivity activity;

    public PopularDateClickListener(PopularActivity popularActivity, int mode) {
        this.mode = mode;
        this.activity = popularActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopularActivity popularActivity = this.activity;
        switch (this.mode) {
            case 0:
                popularActivity.datePicker.show();
                return;
            case 1:
                // A fixed zone makes day boundaries the same on every device. For example, 02:00
                // UTC falls on 22:00 of the previous day here.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT-4"));
                calendar.setTimeInMillis(popularActivity.selectedMillis);
                int scale = popularActivity.query.scale;
                // Period 0 steps back a day, 1 a week, 2 a month; other periods leave the date
                // unchanged.
                if (scale == 0) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                } else if (scale == 1) {
                    calendar.add(Calendar.WEEK_OF_YEAR, -1);
                } else if (scale == 2) {
                    calendar.add(Calendar.MONTH, -1);
                }
                // Calendar.MONTH is zero-based, and the platform DatePicker's updateDate also
                // takes a zero-based month, so the value passes through unchanged.
                popularActivity.selectedMillis = calendar.getTimeInMillis();
                popularActivity.datePicker.getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                popularActivity.updateDate(true);
                return;
            default:
                Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("GMT-4"));
                calendar2.setTimeInMillis(popularActivity.selectedMillis);
                int nextScale = popularActivity.query.scale;
                // Mirrors the backward case, adding +1 per period. Calendar.add clamps the day of
                // month, so one month after 31 January lands on the last day of February.
                if (nextScale == 0) {
                    calendar2.add(Calendar.DAY_OF_MONTH, 1);
                } else if (nextScale == 1) {
                    calendar2.add(Calendar.WEEK_OF_YEAR, 1);
                } else if (nextScale == 2) {
                    calendar2.add(Calendar.MONTH, 1);
                }
                popularActivity.selectedMillis = calendar2.getTimeInMillis();
                popularActivity.datePicker.getDatePicker().updateDate(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH), calendar2.get(Calendar.DAY_OF_MONTH));
                popularActivity.updateDate(true);
                return;
        }
    }
}
