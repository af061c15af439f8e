package garsaro.smokeaware;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import b.a.a.b_2;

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
        final b_2 calendarDate;

        activity.quitDateButton.setError(null);

        calendarDate = SmokeAware.dateFormatter.d(activity.quitDate);

        dpd = DatePickerDialog.newInstance(new SettingsDateSetListener(this), calendarDate.g(),
            calendarDate.i() - 1, calendarDate.j(), false);

        dpd.show(activity.getSupportFragmentManager(), "DatePicker");
    }
}
