/*
 * Shows a required error on the settings screen's price field once focus leaves and that field is
 * empty.
 */
package garsaro.smokeaware;

import android.view.View;

class SettingsPriceFocusListener implements View.OnFocusChangeListener
{
    final SettingsActivity activity;

    SettingsPriceFocusListener(final SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus)
    {
        // The error is set only on focus loss and is not cleared here.
        if (!hasFocus && activity.priceInput.getText().toString().isEmpty())
            activity.priceInput.setError(activity.getResources().getString(R.string.questionnaire_error_required));
    }
}
