/*
 * Shows a required error on the questionnaire's pack price field once focus leaves and that field
 * is empty.
 */
package garsaro.smokeaware;

import android.view.View;

class PriceFocusListener implements View.OnFocusChangeListener
{
    final QuestionnaireActivity activity;

    PriceFocusListener(final QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
        // The error is set only on focus loss; nothing here clears it once the field is filled.
        if (!hasFocus && activity.packPriceInput.getText().toString().isEmpty())
            activity.packPriceInput.setError(activity.getResources().getString(R.string.questionnaire_error_required));
    }
}
