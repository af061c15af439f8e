/*
 * Starts the app. It first fills SmokeAware's static state: application context, crash handler,
 * initialise() and the location tracker. Then it hands over to the tutorial when no profile is
 * stored, or builds the three-tab main screen. The static coordinatorLayout is assigned before the
 * add extra is handled, so a snackbar from logEvent has a view to attach to.
 */
package garsaro.smokeaware;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Launcher: sets up the app state, then shows the first run when no profile is stored, or the
 * three tabs with the add button.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * Snackbars from the dashboard and logEvent attach here.
     */
    public static CoordinatorLayout coordinatorLayout;
    TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before initialise(), the same order the widget and snooze entry points use.
        SmokeAware.appContext = getApplicationContext();
        // The previous default handler is handed to the new one, so it is kept rather than
        // replaced outright.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
        SmokeAware.initialise();
        SmokeAware.locationTracker = new LocationService(this);
        // True only when the tracker already had a location at creation.
        SmokeAware.locationFixHeld = SmokeAware.locationTracker.location != null;

        if(SmokeAware.settings == null) //first run
        {
            startActivity(new Intent(this, Tutorial.class));
            // finish() and the return stop before setContentView, so no tabs are built for a user
            // without a profile.
            finish();
            return;
        }
        // The GPS alert needs both conditions: the preference is on (it defaults to true when
        // never set) and the tracker reports no location source.
        if(SmokeAware.prefs.getBoolean("gps_enabled", true) && !SmokeAware.locationTracker.isLocationAvailable())
            SmokeAware.locationTracker.showGpsAlert();

        setContentView(R.layout.activity_main);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The list order sets the tab order: dashboard at index 0, progress at 1 and milestones at
        // 2.
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), Arrays.asList(DashboardFragment.newInstance(),
                ProgressFragment.newInstance(), MilestoneFragment.newInstance()));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        // The add button's listener receives this activity.
        findViewById(R.id.fab).setOnClickListener(new MainFabClickListener(this));

        // Sent by AppWidgetAddActivity, so the event is logged once the state above is set up.
        if(getIntent().getBooleanExtra("add", false))
            SmokeAware.logEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.action_settings:
                startActivity(new Intent(this, SettingActivity.class));
                return true;
            case R.id.action_help:
                startActivity(new Intent(this, HelpActivity.class).putExtra("main", true));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
