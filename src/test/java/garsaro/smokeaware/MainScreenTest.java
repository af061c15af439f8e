/*
 * Exercises the main activity's tabs, the floating button that logs a cigarette, the dashboard
 * cards and their explanation snackbars, the staged rating prompt, the progress charts with their
 * period buttons and map list, and the milestone cards and notice. Data is seeded through TestApp
 * before the screen starts, since cards and charts show stored events from startup. Small helpers
 * read text views, the latest snackbar and the first chart inside a progress card. After clicks
 * the tests call TestApp.idle so that posted UI work finishes before the asserts.
 */
package garsaro.smokeaware;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Main screen and FAB, dashboard, rating prompt, progress charts, map, milestones. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest
{
    @Before
    public void setUp() { TestApp.fresh(); }

    private static String text(Activity activity, int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String snack()
    {
        // Reads from the static coordinator layout, so it sees whichever snackbar was shown last.
        return ((TextView) MainActivity.coordinatorLayout.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** The chart on the given card of the progress tab. */
    private static <T extends View> T chart(ProgressFragment fragment, int card)
    {
        // Cards sit in cardContainer in order, and each has a chart_container whose first child is
        // the chart. The cast to the caller's type is unchecked.
        return (T) ((ViewGroup) fragment.cardContainer.getChildAt(card).findViewById(R.id.chart_container)).getChildAt(0);
    }

    /**
     * Adds up the y values of chart entries, which counts events across bars or hour slots.
     */
    private static float sum(List<? extends Entry> entries)
    {
        float sum = 0;
        for(Entry e : entries)
            sum += e.getValue();
        return sum;
    }

    private static List<? extends Entry> bars(ProgressFragment fragment)
    {
        // These are the entries of the first data set of card 0's bar chart, which the tests read
        // as per-period event counts.
        return ((BarChart) chart(fragment, 0)).getData().getDataSets().get(0).getEntries();
    }

    @Test
    public void fabLogsEventStoredAcrossRestartAndRefreshesScreens() throws Exception
    {
        TestApp.storeProfile(10, 20, 15, 30);
        MainActivity main = TestApp.startMain().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"Dashboard", "Progress", "Milestones"};
        for(int i = 0; i < 3; i++)
            assertEquals(names[i], tabs.getTabAt(i).getText());
        // With no events yet, the tutorial text shows in place of the dashboard cards.
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtTutorial).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cardsHolder).getVisibility());

        main.findViewById(R.id.fab).performClick();
        TestApp.idle(600);
        assertEquals(1, SmokeAware.events.size());
        assertEquals(1, SmokeAware.realm.where(EventRecord.class).findAll().size());
        List<String> arff = Files.readAllLines(new File(main.getFilesDir(), "events.arff").toPath());
        assertEquals("@data", arff.get(arff.size() - 2));
        // The ARFF file ends with the @data marker followed by event rows. The new row has zero
        // coordinates, a numeric field and a trailing 1.
        assertTrue(arff.get(arff.size() - 1).matches("0\\.0,0\\.0,\\d+,1"));
        assertEquals("Cigarette logged", snack());
        // The dashboard refresh shows the cards (one of today's 15 used) and the charts reload.
        assertEquals(View.GONE, main.findViewById(R.id.txtTutorial).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardsHolder).getVisibility());
        assertEquals("14", text(main, R.id.txtDataRemaining));
        ProgressFragment progress = (ProgressFragment) main.pagerAdapter.getItem(1);
        assertEquals(3, progress.cardContainer.getChildCount());
        // Bar 6, the last of the week's seven, holds today's single event.
        assertEquals(1f, bars(progress).get(6).getValue(), 0f);

        // After a fresh restart the first event is still there, so a second click brings both the
        // in-memory list and the Realm records to two.
        TestApp.fresh();
        TestApp.startMain().get().findViewById(R.id.fab).performClick();
        assertEquals(2, SmokeAware.events.size());
        assertEquals(2, SmokeAware.realm.where(EventRecord.class).findAll().size());
    }

    @Test
    public void dashboardCardsAndExplanations()
    {
        TestApp.storeProfile(10, 20, 20, 30);
        // The event is 43200 s back, which is 12 hours, and the smoke-free card shows it as "12
        // hr".
        TestApp.storeEvent(43200, 0, 0);
        MainActivity main = TestApp.startMain().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardsHolder).getVisibility());
        assertEquals("Low", text(main, R.id.txtDataRisk));
        assertEquals("12 hr", text(main, R.id.txtDataSmokeFree));
        assertEquals("3 hr", text(main, R.id.txtDataExtraLife));
        // 12 hours at 20 a day are 10 cigarettes of 0.50 each.
        assertEquals("10", text(main, R.id.txtDataRejected));
        assertTrue(text(main, R.id.txtDataSavings).endsWith("5.00"));
        Resources res = main.getResources();
        String pkg = main.getPackageName();
        for(int i = 1; i <= 6; i++)
        {
            // The six card ids and their explanation strings are looked up by name, dashboard_relN
            // paired with dashboard_explanation_N, so each card's click must show its own text.
            // Idling 1000 ms lets the new snackbar replace the previous one.
            main.findViewById(res.getIdentifier("dashboard_rel" + i, "id", pkg)).performClick();
            TestApp.idle(1000);
            assertEquals(res.getString(res.getIdentifier("dashboard_explanation_" + i, "string", pkg)), snack());
        }
    }

    @Test
    public void ratingPromptStages()
    {
        TestApp.storeProfile(10, 20, 20, 30);
        // Stores 101 events one minute apart, the newest 200000 − 100 × 60 = 194000 s back. The
        // test expects this history to make the rating card show.
        for(int i = 0; i <= 100; i++)
            TestApp.storeEvent(200000 - i * 60, 0, 0);
        MainActivity main = TestApp.startMain().get();
        DashboardFragment dashboard = (DashboardFragment) main.pagerAdapter.getItem(0);
        View card = main.findViewById(R.id.rateCard), no = main.findViewById(R.id.btnRateNo), yes = main.findViewById(R.id.btnRateYes);
        assertEquals(View.VISIBLE, card.getVisibility());
        // Not really, then OK: feedback email.
        no.performClick();
        assertEquals(main.getString(R.string.dashboard_rating_prompt_title3), text(main, R.id.txtRateTitle));
        yes.performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:feedback@example.com", sent.getDataString());
        assertTrue(SmokeAware.prefs.getBoolean("rated", false));
        assertEquals(View.GONE, card.getVisibility());
        // Yes, then OK: store listing.
        dashboard.counter = 0;
        yes.performClick();
        assertEquals(main.getString(R.string.dashboard_rating_prompt_title2), text(main, R.id.txtRateTitle));
        yes.performClick();
        sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("market://details?id=garsaro.smokeaware", sent.getDataString());
        // Yes, then No thanks: dismissed.
        dashboard.counter = 0;
        // The previous answer hid the card and set rated, so both are undone before the third
        // path.
        card.setVisibility(View.VISIBLE);
        SmokeAware.prefs.edit().putBoolean("rated", false).commit();
        yes.performClick();
        no.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(SmokeAware.prefs.getBoolean("rated", false));
        assertEquals(View.GONE, card.getVisibility());
        // Rated, or crashed: not shown again.
        TestApp.fresh();
        // rated survives fresh(), so the card stays hidden, and the crashed flag alone hides it as
        // well.
        assertEquals(View.GONE, TestApp.startMain().get().findViewById(R.id.rateCard).getVisibility());
        SmokeAware.prefs.edit().putBoolean("rated", false).putBoolean("crashed", true).commit();
        TestApp.fresh();
        assertEquals(View.GONE, TestApp.startMain().get().findViewById(R.id.rateCard).getVisibility());
    }

    /** Clicks a period button; checks the count chart's bars, their sum and the savings card's title. */
    private static void period(ProgressFragment progress, View button, int bars, float events, String title)
    {
        button.performClick();
        // Idling lets the charts rebuild for the new period before their bars are read.
        TestApp.idle(100);
        assertEquals(bars, bars(progress).size());
        assertEquals(events, sum(bars(progress)), 0f);
        assertEquals("Money saved " + title,
                ((TextView) progress.cardContainer.getChildAt(1).findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void chartsForWeekMonthYearAndMap()
    {
        // On 16 March: one event on 21 February (within the last 31 days), two on 14 March, one today.
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(new org.joda.time.DateTime(2026, 3, 16, 12, 0).getMillis());
        // A language with no country: no currency, and month names that are not English.
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMAN);
        try
        {
            TestApp.storeProfile(10, 20, 20, 30);
            // Times are seconds before the fixed now. The event 23 days back falls in the previous
            // month but this year. The two events two days back (and two days plus two hours back)
            // fall in this month. The event an hour back is the latest one and is in a different
            // place.
            TestApp.storeEvent(23 * 86400, 51.5, -0.1);
            TestApp.storeEvent(2 * 86400, 51.5, -0.1);
            TestApp.storeEvent(2 * 86400 + 7200, 51.5, -0.1);
            TestApp.storeEvent(3600, 48.8, 2.3);
            charts();
        }
        finally
        {
            // Restoring the real clock and the saved locale in finally keeps later tests
            // unaffected when an assertion fails.
            org.joda.time.DateTimeUtils.setCurrentMillisSystem();
            java.util.Locale.setDefault(locale);
        }
    }

    private static void charts()
    {
        MainActivity main = TestApp.startMain().get();
        // An hour at 20 a day of 0.50 each, with no symbol.
        assertEquals("0,42", text(main, R.id.txtDataSavings));
        ProgressFragment progress = (ProgressFragment) main.pagerAdapter.getItem(1);
        assertEquals(3, progress.cardContainer.getChildCount());
        assertEquals(View.VISIBLE, progress.mapCard.getVisibility());
        // Card 2 is a 24-slot hour-of-day chart, and its entries sum to 4, one per stored event.
        LineChart hours = chart(progress, 2);
        assertEquals(24, hours.getData().getXLabels().size());
        assertEquals(4f, sum(hours.getData().getDataSet().getEntries()), 0f);
        // This calendar month's and year's events only.
        period(progress, progress.monthButton, 31, 3f, "this month");
        period(progress, progress.yearButton, 12, 4f, "this year");
        // March saves a day's 10.00 less its three cigarettes.
        assertEquals(8.5f, ((BarChart) chart(progress, 1)).getData().getDataSets().get(0)
                .getEntries().get(2).getValue(), 0.001f);
        // The week's seven bars hold three events: the two from two days back and today's. The
        // event 23 days back falls outside.
        period(progress, progress.weekButton, 7, 3f, "this week");
        // The hour counts stay one per event however often the charts refresh.
        hours = chart(progress, 2);
        assertEquals(4f, sum(hours.getData().getDataSet().getEntries()), 0f);

        // The map card and its button open the list of places.
        progress.mapCard.performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        main.findViewById(R.id.mapButton).performClick();
        assertEquals(map.getComponent(), shadowOf(main).getNextStartedActivity().getComponent());
        // The map screen's content has a ListView as its first child, with one adapter row per
        // event: latitude, longitude, three spaces, then the event time.
        ListAdapter rows = ((ListView) ((ViewGroup) Robolectric.buildActivity(MapActivity.class, map).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
        assertEquals(4, rows.getCount());
        // Row 3 is the fourth stored event, the one an hour back at 48.8, 2.3.
        assertEquals("48.8, 2.3   " + SmokeAware.events.get(3).getTime(), rows.getItem(3));
    }

    @Test
    public void milestoneCardsAndNotice()
    {
        TestApp.storeProfile(10, 20, 20, 30);
        // 88200 s is 24.5 hours, which passes the 20 min, 8 h and 24 h milestones. latestMilestone
        // 2 is the index of the 24 h one.
        TestApp.storeEvent(88200, 0, 0);
        MainActivity main = TestApp.startMain().get();
        // The first three milestones (20 min, 8 h, 24 h) are passed: the tick notified.
        NotificationManager manager = main.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(manager).getNotification(1));
        assertEquals(2, SmokeAware.prefs.getInt("latestMilestone", -1));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        TestApp.idle(100);
        MilestoneFragment milestones = (MilestoneFragment) main.pagerAdapter.getItem(2);
        assertEquals("Done", milestones.percentViews[2].getText().toString());
        assertEquals("Completed", milestones.timeViews[2].getText().toString());
        // 24.5 of 48 hours.
        assertEquals("51 %", milestones.percentViews[3].getText().toString());
        assertEquals("23 hours remaining", milestones.timeViews[3].getText().toString());
        // Clicking a card toggles only its own extra view, and a second click hides it again.
        milestones.cardViews[3].performClick();
        assertEquals(View.VISIBLE, milestones.extraViews[3].getVisibility());
        assertEquals(View.GONE, milestones.extraViews[4].getVisibility());
        milestones.cardViews[3].performClick();
        assertEquals(View.GONE, milestones.extraViews[3].getVisibility());

        // A new cigarette starts them again.
        manager.cancelAll();
        main.findViewById(R.id.fab).performClick();
        // The 5100 ms of idle time lets the milestone views update after the new event restarts
        // the smoke-free time.
        TestApp.idle(5100);
        assertEquals("0 %", milestones.percentViews[0].getText().toString());
        assertNull(shadowOf(manager).getNotification(1));
    }
}
