package garsaro.smokeaware;

import android.support.v4.content.ContextCompat;
import android.view.View;

/*
 * Button listener to set progress view to show data from last year
 */
class YearClickListener implements android.view.View.OnClickListener {
    final ProgressFragment fragment;

    YearClickListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Period 3 selects the year case in the fill methods. Only the year tab gets the accent
     * colour, the others primary, then all charts reload.
     */
    @Override
    public void onClick(View v) {
        // Set the period range to year (from now)
        fragment.period = 3;

        // Set the button text colours
        fragment.weekButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorPrimary));
        fragment.monthButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorPrimary));
        fragment.yearButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorAccent));
        // Get the records and update the data
        fragment.refreshCharts();
    }
}
