package garsaro.smokeaware;

import b.a.a.b_2;
import com.fourmob.datetimepicker.date.DatePickerDialog;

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
        dateButtonListener.activity.quitDateButton.setError(null);

        final b_2 date;
        final String quitDateText;

        date = new b_2(year, month + 1, day, 0, 0);

        dateButtonListener.activity.quitDate = SmokeAware.dateFormatter.a(date);

        quitDateText = date.d().h() + " " + date.c().h() + " " + date.g();

        dateButtonListener.activity.quitDateText.setText(quitDateText);
        dateButtonListener.activity.quitDateText.setAlpha(0.8F);

        dateButtonListener.activity.quitDateButton.setText(dateButtonListener.activity.getResources()
            .getString(R.string.settings_quit_date_prompt_selected));
    }
}
