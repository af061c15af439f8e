/*
 * Sets up Fabric with Crashlytics and Twitter, then either opens MainActivity when the database
 * already holds events or shows three intro slides and a permission slide. Pressing done opens the
 * questionnaire and closes this screen.
 */
package garsaro.smokeaware;

import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.github.paolorotolo.appintro.AppIntro;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

public class Tutorial extends AppIntro {

    @Override
    public void init(Bundle savedInstanceState) {

        TwitterAuthConfig authConfig =  new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        Fabric.with(this, new Crashlytics(), new Twitter(authConfig));

        //Opens the main activity if the user has been here before
        DatabaseManager database = DatabaseManager.getInstance(getApplicationContext());
        // Any stored event counts as a previous visit; the database is closed only on this path.
        if (database.getAllEvents().size() > 0) {
            database.close();
            startActivity(new Intent(this, MainActivity.class));
            // Execution continues after finish, so the slides below are still added while this
            // activity closes.
            finish();
        }

        //Adds the three intro slides + the permission slide
        addSlide(IntroSlide.newInstance(R.layout.intro));
        addSlide(IntroSlide.newInstance(R.layout.intro2));
        addSlide(IntroSlide.newInstance(R.layout.intro3));
        addSlide(PermissionSlide.newInstance());

        b(true);
    }

    @Override
    public void onDonePressed() {
        startActivity(new Intent(this, QuestionnaireActivity.class));
        // Finishing removes the tutorial, so going back from the questionnaire does not return
        // here.
        finish();
    }
}
