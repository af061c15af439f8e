/*
 * Shows a required error on the questionnaire's pack quantity field once focus leaves and that
 * field is empty.
 */
package garsaro.smokeaware;

import android.view.View;

class CigarettesFocusListener implements View.OnFocusChangeListener
{
    final QuestionnaireActivity activity;

    CigarettesFocusListener(final QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
        // Only packQuantityInput is checked, whatever view v is.
        if (!hasFocus && activity.packQuantityInput.getText().toString().isEmpty())
            activity.packQuantityInput.setError(activity.getResources().getString(R.string.questionnaire_error_required));
    }
}
