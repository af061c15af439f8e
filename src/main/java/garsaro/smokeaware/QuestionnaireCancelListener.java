/*
 * Closes the questionnaire when its cancel button is tapped.
 */
package garsaro.smokeaware;

import android.view.View;

class QuestionnaireCancelListener implements View.OnClickListener
{
    final QuestionnaireActivity activity;

    QuestionnaireCancelListener(final QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v)
    {
        // Finishing the activity saves none of the questionnaire's inputs.
        activity.finish();
    }
}
