package garsaro.smokeaware;

import android.view.View;

import org.joda.time.DateTime;

class SettingsDateButtonListener implements View.OnClickListener
{
    final SettingsActivity activity;

    SettingsDateButtonListener(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        final com.fourmob.datetimepicker.date.b_2 dpd;
        final DateTime calendarDate;

        activity.quitDateButton.setError(null);

        calendarDate = SmokeAware.dateFormatter.parseDateTime(activity.quitDate);

        dpd = com.fourmob.datetimepicker.date.b_2.a(new SettingsDateSetListener(this), calendarDate.getYear(),
            calendarDate.getMonthOfYear() - 1, calendarDate.getDayOfMonth(), false);

        dpd.show(activity.f(), "DatePicker");
    }
}
