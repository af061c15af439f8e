/*
 * Floating-button handler that logs a new event, then redraws the charts of the fragment at pager
 * position 1, which it casts to ProgressFragment.
 */
package garsaro.smokeaware;

import android.view.View;

class MainFabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainFabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SmokeAware.logEvent();
        if (activity.pagerAdapter.getItem(1) != null) {
            ProgressFragment fragment = (ProgressFragment) activity.pagerAdapter.getItem(1);
            fragment.refreshCharts();
        }
    }
}
