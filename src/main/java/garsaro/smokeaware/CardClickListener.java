/*
 * Toggles one milestone card's extra text between VISIBLE and GONE when the card is tapped, using
 * the card's index into the fragment's parallel view arrays.
 */
package garsaro.smokeaware;

import android.view.View;

class CardClickListener implements View.OnClickListener {
     final MilestoneFragment fragment;
     final int index;
    CardClickListener(MilestoneFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }
    @Override
    public void onClick(View v) {
            // Anything other than VISIBLE, including INVISIBLE, is treated as hidden and becomes
            // VISIBLE.
            if (fragment.extraViews[this.index].getVisibility() == View.VISIBLE) {
                fragment.extraViews[this.index].setVisibility(View.GONE);
            } else {
                fragment.extraViews[this.index].setVisibility(View.VISIBLE);
            }

        }
}
