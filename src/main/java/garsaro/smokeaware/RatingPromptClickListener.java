/*
 * Handles the rating card's other button with the counter it shares with
 * RatingFeedbackClickListener. From state 0 it moves to state 1 and shows the third prompt title.
 * From states 1 or 2 it records the rated preference and hides the card without opening anything.
 */
package garsaro.smokeaware;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class RatingPromptClickListener implements View.OnClickListener {
    final DashboardFragment fragment;
    final TextView titleView;
    final Button noButton;
    final Button okButton;
    final LinearLayout ratingLayout;

    RatingPromptClickListener(DashboardFragment fragment, TextView titleView, Button noButton, Button okButton, LinearLayout ratingLayout) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.noButton = noButton;
        this.okButton = okButton;
        this.ratingLayout = ratingLayout;
    }

    @Override
    public void onClick(View view) {
        switch (fragment.counter) {
            case 0:
                // State 1 makes the feedback button open the email composer on its next press.
                fragment.counter = 1;
                titleView.setText(fragment.getString(R.string.dashboard_rating_prompt_title3));
                noButton.setText(fragment.getString(R.string.dashboard_rating_prompt_no_thanks));
                okButton.setText(fragment.getString(R.string.dashboard_rating_prompt_ok));
                break;
            case 1:
                // Both later states end the same way: the rated flag is set and the card is
                // animated out.
                SmokeAware.prefs.edit().putBoolean("rated", true).apply();
                fragment.animateCard(ratingLayout, LinearLayout.GONE);
                break;
            case 2:
                SmokeAware.prefs.edit().putBoolean("rated", true).apply();
                fragment.animateCard(ratingLayout, LinearLayout.GONE);
                break;
        }
    }
}
