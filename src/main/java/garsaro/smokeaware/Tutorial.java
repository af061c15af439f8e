package garsaro.smokeaware;

import android.content.Intent;
import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro;
import com.twitter.sdk.android.core.TwitterAuthConfig;

public class Tutorial extends AppIntro {

    @Override
    public void init(Bundle savedInstanceState) {

        TwitterAuthConfig authConfig =  new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET");
        c.a.a.a.f.a(this, new com.c.a.a_2(), new com.twitter.sdk.android.a_2(authConfig));

        //Opens the main activity if the user has been here before
        DatabaseManager database = DatabaseManager.getInstance(getApplicationContext());
        // Any stored entry marks a returning user. finish() does not leave this method, so the
        // slides below are still added on that path.
        if (database.getAllEvents().size() > 0) {
            database.close();
            startActivity(new Intent(this, MainActivity.class));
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
        finish();
    }
}
