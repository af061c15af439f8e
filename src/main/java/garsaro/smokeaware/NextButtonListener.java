/*
 * Handles the questionnaire's Next button: it steps through the inputs and submits at the end.
 */
package garsaro.smokeaware;

import android.view.View;

class NextButtonListener implements View.OnClickListener
{
    final QuestionnaireActivity activity;

    NextButtonListener(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        // Focus moves from price to quantity to intake; if neither price nor quantity has focus,
        // the step is treated as the last one.
        if (activity.packPriceInput.hasFocus())
            activity.packQuantityInput.requestFocus();
        else if (activity.packQuantityInput.hasFocus())
            activity.intakeInput.requestFocus();
        else
        {
            // Submits only when intake is filled; the price and quantity fields are not checked
            // here.
            if (activity.intakeInput.getText().toString().isEmpty())
                activity.intakeInput.setError(
                    activity.getResources().getString(R.string.questionnaire_error_required));
            else
                activity.submit();
        }
    }
}
