/*
 * Moves focus to the intake field when the keyboard's Next action is pressed in the settings
 * screen's cigarettes field.
 */
package garsaro.smokeaware;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SettingsCigarettesEditorActionListener implements TextView.OnEditorActionListener
{
    final SettingsActivity activity;

    SettingsCigarettesEditorActionListener(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent event)
    {
        // True consumes Next so only this focus move happens; any other action returns false for
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT)
        {
            activity.intakeInput.requestFocus();

            return true;
        }

        return false;
    }
}
