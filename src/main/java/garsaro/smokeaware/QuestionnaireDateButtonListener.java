/*
 * Opens a date picker for the questionnaire's quit date.
 */
package garsaro.smokeaware;

import android.view.View;

import com.fourmob.datetimepicker.date.DatePickerDialog;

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
        // The picker starts on today's date.
        final Calendar now = Calendar.getInstance();
        final DatePickerDialog dpd;


        // Calendar.MONTH is zero-based, and the set listener adds one when it builds its date.
        dpd = DatePickerDialog.newInstance(new QuestionnaireDateSetListener(this), now.get(Calendar.YEAR),
            now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), false);

        // The dialog is shown through the activity's support fragment manager under the tag
        // "DatePicker".
        dpd.show(activity.getSupportFragmentManager(), "DatePicker");
    }
}
