/*
 * Opens a date picker that starts on the quit date already stored in the settings activity.
 */
package garsaro.smokeaware;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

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
        final DatePickerDialog dpd;
        final DateTime calendarDate;

        // Any earlier error on the button is cleared before the picker opens.
        activity.quitDateButton.setError(null);

        // quitDate has to be in dateFormatter's pattern, as written by the set listeners, or
        // parsing throws.
        calendarDate = SmokeAware.dateFormatter.parseDateTime(activity.quitDate);

        // Joda's month is 1-based and the picker's is zero-based, so one is subtracted;
        // SettingsDateSetListener adds it back.
        dpd = DatePickerDialog.newInstance(new SettingsDateSetListener(this), calendarDate.getYear(),
            calendarDate.getMonthOfYear() - 1, calendarDate.getDayOfMonth(), false);

        dpd.show(activity.getSupportFragmentManager(), "DatePicker");
    }
}
