package garsaro.smokeaware;

import android.support.v4.content.ContextCompat;
import android.view.View;

/*
 * Button listener to set progress view to show data from last week
 */
class WeekClickListener implements android.view.View.OnClickListener {
    final ProgressFragment fragment;

    WeekClickListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Period 1 selects the week case in the fill methods. Only the week tab gets the accent
     * colour, the others primary, then all charts reload.
     */
    @Override
    public void onClick(View v) {
        // Set the period range to week (from now)
        fragment.period = 1;
        // Set the button text colours
        fragment.weekButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorAccent));
        fragment.monthButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorPrimary));
        fragment.yearButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorPrimary));
        // Get the records and update the data
        fragment.refreshCharts();
    }
}
