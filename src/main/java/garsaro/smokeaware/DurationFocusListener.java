/*
 * Shows a required error on the questionnaire's intake field once focus leaves and that field is
 * empty.
 */
package garsaro.smokeaware;

import android.view.View;

class DurationFocusListener implements View.OnFocusChangeListener
{
    final QuestionnaireActivity activity;

    DurationFocusListener(final QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
        if (!hasFocus)
        {
            // The check runs only on focus loss, so the error does not appear while the user is
            // still typing.
            if (activity.intakeInput.getText().toString().isEmpty())
            {
                activity.intakeInput.setError(activity.getResources().getString(
                    R.string.questionnaire_error_required));
            }
        }
    }
}
