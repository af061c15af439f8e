package garsaro.smokeaware;

import b.a.a.b_2;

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
        final b_2 date;

        date = new b_2(year, month + 1, day, 0, 0);

        button.activity.quitDate = SmokeAware.dateFormatter.a(date);

        final String quitDateText = date.d().h() + " " + date.c().h() + " " + date.g();

        button.activity.quitDateText.setAlpha(0.8F);
        button.activity.quitDateText.setText(quitDateText);
    }
}
