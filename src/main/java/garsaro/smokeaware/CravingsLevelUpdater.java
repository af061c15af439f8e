/*
 * Runnable that paints the dashboard's two risk labels from the shared craving level: 0 gives the
 * low-craving texts in the primary colour, and any other value gives the high-craving texts in the
 * accent colour.
 */
package garsaro.smokeaware;

import android.support.v4.content.ContextCompat;

class CravingsLevelUpdater implements Runnable {
    final DashboardFragment fragment;

    CravingsLevelUpdater(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Only exactly 0 counts as low; a predicted 1, or any other value, takes the high branch.
        if (SmokeAware.cravingLevel == 0) {
            fragment.riskText.setText(SmokeAware.appContext.getResources().getString(R.string.dashboard_cravings_low));
            // getActivity() supplies the context for the colour lookup, so the fragment must be
            // attached when this runs.
            fragment.riskText.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorPrimary));
            fragment.extraRiskText.setText(SmokeAware.appContext.getResources().getString(R.string.dashboard_cravings_extra_low));
            fragment.extraRiskText.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorPrimary));
        } else {
            fragment.riskText.setText(SmokeAware.appContext.getResources().getString(R.string.dashboard_cravings_high));
            fragment.riskText.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorAccent));
            fragment.extraRiskText.setText(SmokeAware.appContext.getResources().getString(R.string.dashboard_cravings_extra_high));
            fragment.extraRiskText.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.colorAccent));
        }
    }
}
