/*
 * Moves focus to the pack quantity field when the keyboard's Next action is pressed in the
 * questionnaire's price field.
 */
package garsaro.smokeaware;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PriceEditorActionListener implements TextView.OnEditorActionListener
{
    final QuestionnaireActivity activity;

    PriceEditorActionListener(final QuestionnaireActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event)
    {
        // True consumes Next so the keyboard does not pick its own next field; other actions fall
        // through with false.
        if (actionId == EditorInfo.IME_ACTION_NEXT)
        {
            activity.packQuantityInput.requestFocus();

            return true;
        }

        return false;
    }
}
