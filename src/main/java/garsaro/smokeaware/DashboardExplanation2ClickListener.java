/*
 * Click listener that shows the second dashboard explanation string in a long Snackbar on
 * MainActivity's shared coordinator layout; the stored fragment is never read.
 */
package garsaro.smokeaware;

import android.support.design.widget.Snackbar;
import android.view.View;

class DashboardExplanation2ClickListener implements View.OnClickListener {
    final DashboardFragment fragment;

    DashboardExplanation2ClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Snackbar.make(MainActivity.coordinatorLayout, SmokeAware.appContext.getResources().getString(R.string.dashboard_explanation_2), Snackbar.LENGTH_LONG).show();
    }
}
