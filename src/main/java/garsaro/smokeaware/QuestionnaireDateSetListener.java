/*
 * Records the quit date that was picked in the questionnaire and shows it.
 */
package garsaro.smokeaware;

import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.joda.time.DateTime;

class QuestionnaireDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final QuestionnaireDateButtonListener dateButtonListener;

    QuestionnaireDateSetListener(final QuestionnaireDateButtonListener dateButtonListener)
    {
        this.dateButtonListener = dateButtonListener;
    }

    @Override
    public void onDateSet(final DatePickerDialog datePickerDialog, final int year, final int month, final int day)
    {
        // The button's required error is cleared first, since a date has now been chosen.
        dateButtonListener.activity.quitDateButton.setError(null);

        final DateTime date;
        final String quitDateText;

        // The picker's month is zero-based while Joda's is 1-based, so month 0 becomes 1.
        date = new DateTime(year, month + 1, day, 0, 0);

        // Stored as a string made by the shared dateFormatter; the settings screen later reads
        // quitDate back with the same formatter.
        dateButtonListener.activity.quitDate = SmokeAware.dateFormatter.print(date);

        // The displayed text is the short day, the short month name and the full year, joined by
        // spaces.
        quitDateText = date.dayOfMonth().getAsShortText() + " " + date.monthOfYear().getAsShortText() + " " + date.getYear();

        dateButtonListener.activity.quitDateText.setText(quitDateText);
        // Alpha 0.8 gives the text its picked-date look.
        dateButtonListener.activity.quitDateText.setAlpha(0.8F);

        // The button's label changes to the prompt for a date that has already been chosen.
        dateButtonListener.activity.quitDateButton.setText(dateButtonListener.activity.getResources()
            .getString(R.string.settings_quit_date_prompt_selected));
    }
}
