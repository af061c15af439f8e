/*
 * Shows the help screen with a back-arrow toolbar, a coloured status bar and, unless ads were
 * removed, a banner ad, and reports activation and deactivation to the app events logger on resume
 * and pause. Without a true "main" extra, the screen is treated as the first launch: it shows the
 * welcome title, sets the global context and initialises SmokeAware.
 */
package garsaro.smokeaware;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        //Adds back button
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(myToolbar);
        // Java assertions are disabled by default, so the catch is what actually handles a missing
        // action bar here.
        try { assert getSupportActionBar() != null; getSupportActionBar().setDisplayHomeAsUpEnabled(true); }
        catch (NullPointerException e) { e.printStackTrace(); }

        //Sets up status bar
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            // Context.getDrawable(int) needs API 21, which is why this call sits inside the
            // version check.
            getSupportActionBar().setHomeAsUpIndicator(getDrawable(R.drawable.ic_arrow_back_white_24dp));
        }

        //If this activity was called on the first boot set title to welcome
        if (!getIntent().getBooleanExtra("main", false)) {
            try {
                setTitle(getResources().getString(R.string.help_title_welcome));
                // The global context is set before initialise runs, so it is already in place
                // during initialisation; any exception is only printed, and the welcome title set
                // above stays.
                SmokeAware.appContext = this; //Set the global context
                SmokeAware.initialise();
            }
            catch (Exception e) { e.printStackTrace(); };
        }

        //Otherwise, leave it as default
        else {
            setTitle(getResources().getString(R.string.help_title));
        }

        //Only shows ads when they have not been removed
        if (!SmokeAware.adsRemoved) {

            //Load ad asynchronously
            AdView mAdView = (AdView) findViewById(R.id.adViewHelp);
            // The keywords are attached to the request to target the ad, and loading happens
            // without blocking onCreate.
            mAdView.loadAd(new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID") // Test Device
                    .addKeyword("quit")
                    .addKeyword("smoking")
                    .addKeyword("health")
                    .addKeyword("nicotine")
                    .build());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }
}
