package garsaro.smokeaware;

import b.a.a.b_2;
import com.fourmob.datetimepicker.date.DatePickerDialog;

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
        final b_2 date;

        date = new b_2(year, month + 1, day, 0, 0);

        button.activity.quitDate = SmokeAware.dateFormatter.a(date);

        final String quitDateText = date.d().h() + " " + date.c().h() + " " + date.g();

        button.activity.quitDateText.setAlpha(0.8F);
        button.activity.quitDateText.setText(quitDateText);
    }
}
