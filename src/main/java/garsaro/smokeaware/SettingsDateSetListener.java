package garsaro.smokeaware;

import org.joda.time.DateTime;

class SettingsDateSetListener implements com.fourmob.datetimepicker.date.e
{
    final SettingsDateButtonListener button;

    SettingsDateSetListener(final SettingsDateButtonListener button)
    {
        this.button = button;
    }

    @Override
    public void a(final com.fourmob.datetimepicker.date.b_2 datePickerDialog, final int year, final int month, final int day)
    {
        final DateTime date;

        date = new DateTime(year, month + 1, day, 0, 0);

        button.activity.quitDate = SmokeAware.dateFormatter.print(date);

        final String quitDateText = date.dayOfMonth().getAsShortText() + " " + date.monthOfYear().getAsShortText() + " " + date.getYear();

        button.activity.quitDateText.setAlpha(0.8F);
        button.activity.quitDateText.setText(quitDateText);
    }
}
