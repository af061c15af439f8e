/*
 * Stores the quit date picked in settings and updates the text that shows it.
 */
package garsaro.smokeaware;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.joda.time.DateTime;

class SettingsDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final SettingsDateButtonListener button;

    SettingsDateSetListener(final SettingsDateButtonListener button)
    {
        this.button = button;
    }

    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int month, final int day)
    {
        final DateTime date;

        // Month + 1 turns the picker's zero-based month into Joda's 1-based one.
        date = new DateTime(year, month + 1, day, 0, 0);

        // The formatted string is the form SettingsDateButtonListener parses the next time it
        // opens the picker.
        button.activity.quitDate = SmokeAware.dateFormatter.print(date);

        final String quitDateText = date.dayOfMonth().getAsShortText() + " " + date.monthOfYear().getAsShortText() + " " + date.getYear();

        // Same look as in the questionnaire: alpha 0.8 and short day, short month name and year.
        button.activity.quitDateText.setAlpha(0.8F);
        button.activity.quitDateText.setText(quitDateText);
    }
}
