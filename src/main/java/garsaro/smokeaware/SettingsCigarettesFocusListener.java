/*
 * Shows a required error on the settings screen's quantity field once focus leaves and that field
 * is empty.
 */
package garsaro.smokeaware;

import android.view.View;

class SettingsCigarettesFocusListener implements View.OnFocusChangeListener
{
    final SettingsActivity activity;

    SettingsCigarettesFocusListener(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
        // Only quantityInput is checked, whatever view lost focus.
        if (!hasFocus && activity.quantityInput.getText().toString().isEmpty())
            activity.quantityInput.setError(activity.getResources().getString(R.string.questionnaire_error_required));
    }
}
