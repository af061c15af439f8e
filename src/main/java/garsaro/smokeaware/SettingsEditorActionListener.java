/*
 * Editor-action handler that submits the settings form when the keyboard's Next action fires and
 * reports the event as handled; any other action returns false, so default handling continues.
 */
package garsaro.smokeaware;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SettingsEditorActionListener implements TextView.OnEditorActionListener {
    final SettingsActivity activity;

    SettingsEditorActionListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            activity.submit();
            handled = true;
        }
        return handled;
    }
}
