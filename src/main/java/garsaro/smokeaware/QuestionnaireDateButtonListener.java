package garsaro.smokeaware;

import android.view.View;

import java.util.Calendar;

class QuestionnaireDateButtonListener implements View.OnClickListener
{
    final QuestionnaireActivity activity;

    QuestionnaireDateButtonListener(final QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        final Calendar now = Calendar.getInstance();
        final com.fourmob.datetimepicker.date.b_2 dpd;


        dpd = com.fourmob.datetimepicker.date.b_2.a(new QuestionnaireDateSetListener(this), now.get(Calendar.YEAR),
            now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), false);

        dpd.show(activity.getSupportFragmentManager(), "DatePicker");
    }
}
