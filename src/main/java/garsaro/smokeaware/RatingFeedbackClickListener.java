/*
 * Handles the rating card's feedback button as a three-state flow keyed on the fragment's counter.
 * From state 0 it switches the card to a second question and sets the counter to 2. From state 1
 * it opens an email composer, and from state 2 it opens the store listing. Both of the last two
 * branches set the rated preference and hide the card.
 */
package garsaro.smokeaware;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class RatingFeedbackClickListener implements View.OnClickListener {
    final DashboardFragment fragment;
    final TextView titleView;
    final Button noButton;
    final Button okButton;
    final LinearLayout ratingLayout;

    RatingFeedbackClickListener(DashboardFragment fragment, TextView titleView, Button noButton, Button okButton, LinearLayout ratingLayout) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.noButton = noButton;
        this.okButton = okButton;
        this.ratingLayout = ratingLayout;
    }

    @Override
    public void onClick(View view) {
        // Counter values: 0 is the first question, 1 is set by RatingPromptClickListener and 2 is
        // set here; any other value does nothing.
        switch (fragment.counter) {
            case 0:
                fragment.counter = 2;
                titleView.setText(fragment.getString(R.string.dashboard_rating_prompt_title2));
                noButton.setText(fragment.getString(R.string.dashboard_rating_prompt_no_thanks));
                okButton.setText(fragment.getString(R.string.dashboard_rating_prompt_ok));
                break;
            case 1:
                SmokeAware.prefs.edit().putBoolean("rated", true).apply();
                // The contact_email string is parsed as the URI for ACTION_SENDTO, so it is
                // expected to be a mailto: address.
                Uri uri = Uri.parse(fragment.getResources().getString(R.string.contact_email));
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.drawer_feedback_subject));
                fragment.startActivity(emailIntent);
                // The card is hidden only after startActivity returns; if no app handles the
                // intent, startActivity throws first and the card stays.
                fragment.animateCard(ratingLayout, LinearLayout.GONE);
                break;
            case 2:
                SmokeAware.prefs.edit().putBoolean("rated", true).apply();
                uri = Uri.parse(fragment.getResources().getString(R.string.store_listing_url));
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(browserIntent);
                fragment.animateCard(ratingLayout, LinearLayout.GONE);
                break;
        }
    }
}
