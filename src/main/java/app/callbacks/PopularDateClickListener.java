package app.callbacks;

import android.view.View;

import java.util.Calendar;
import java.util.TimeZone;

import se.fenvefen.tws.PopularActivity;

public final class PopularDateClickListener implements View.OnClickListener {
    public final int mode;
    public final PopularActivity activity;

    public PopularDateClickListener(PopularActivity popularActivity, int i) {
        this.mode = i;
        this.activity = popularActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.mode;
        PopularActivity popularActivity = this.activity;
        switch (i3) {
            case 0:
                popularActivity.datePicker.show();
                return;
            case 1:
                // Stepping uses a fixed GMT-4 zone so day boundaries do not depend on the device
                // zone.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT-4"));
                calendar.setTimeInMillis(popularActivity.selectedMillis);
                int i4 = popularActivity.query.scale;
                // Period 0 steps back a day, 1 a week, 2 a month (fields 5, 3 and 2 are
                // DAY_OF_MONTH, WEEK_OF_YEAR, MONTH); other periods leave the date unchanged.
                if (i4 == 0) {
                    calendar.add(5, -1);
                } else if (i4 == 1) {
                    calendar.add(3, -1);
                } else if (i4 == 2) {
                    calendar.add(2, -1);
                }
                popularActivity.selectedMillis = calendar.getTimeInMillis();
                // Calendar months are zero-based like the picker's, so March is passed as 2.
                popularActivity.datePicker.getDatePicker().updateDate(calendar.get(1), calendar.get(2), calendar.get(5));
                popularActivity.updateDate(true);
                return;
            default:
                // Same as the previous branch, stepping forward instead of back.
                Calendar calendar2 = Calendar.getInstance(TimeZone.getTimeZone("GMT-4"));
                calendar2.setTimeInMillis(popularActivity.selectedMillis);
                int i5 = popularActivity.query.scale;
                if (i5 == 0) {
                    calendar2.add(5, 1);
                } else if (i5 == 1) {
                    calendar2.add(3, 1);
                } else if (i5 == 2) {
                    calendar2.add(2, 1);
                }
                popularActivity.selectedMillis = calendar2.getTimeInMillis();
                popularActivity.datePicker.getDatePicker().updateDate(calendar2.get(1), calendar2.get(2), calendar2.get(5));
                popularActivity.updateDate(true);
                return;
        }
    }
}
