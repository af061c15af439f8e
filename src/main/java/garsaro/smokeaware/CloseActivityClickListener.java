/*
 * Click listener that finishes the given SettingsActivity, closing that screen whenever the bound
 * view is tapped.
 */
package garsaro.smokeaware;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    CloseActivityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
