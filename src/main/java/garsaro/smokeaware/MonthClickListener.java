package garsaro.smokeaware;

import android.support.v4.content.ContextCompat;
import android.view.View;

/*
 * Button listener to set progress view to show data from last month
 */
class MonthClickListener implements android.view.View.OnClickListener {
    final ProgressFragment fragment;

    MonthClickListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Period 2 selects the month case in the fill methods. Only the month tab gets the accent
     * colour, the others primary, then all charts reload.
     */
    @Override
    public void onClick(View v) {
        // Set the period range to a month (from now)
        fragment.period = 2;
        // Set the button text colours
        fragment.weekButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorPrimary));
        fragment.monthButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorAccent));
        fragment.yearButton.setTextColor(ContextCompat.getColor(fragment.getContext(),
                R.color.colorPrimary));
        // Get the records and update the data
        fragment.refreshCharts();
    }
}
