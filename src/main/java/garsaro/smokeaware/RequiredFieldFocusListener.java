/*
 * When the intake field loses focus while empty, shows the required-field error on it; gaining
 * focus or having text leaves any existing error as it is.
 */
package garsaro.smokeaware;

import android.view.View;

class RequiredFieldFocusListener implements View.OnFocusChangeListener {
    final SettingsActivity activity;

    RequiredFieldFocusListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (!focused) {
            String input = activity.intakeInput.getText().toString();
            if (input.isEmpty()) {
                activity.intakeInput.setError(activity.getResources().getString(R.string.questionnaire_error_required));
            }
        }
    }
}
