package garsaro.smokeaware;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The Add action (notification and widget) and the home-screen widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp()
    {
        TestApp.fresh();
    }

    /** Starts AppWidgetAddActivity with the given intent and the MainActivity it opens, as the system would. */
    private static ActivityController<MainActivity> follow(Intent add)
    {
        Activity adder = Robolectric.buildActivity(AppWidgetAddActivity.class, add).setup().get();
        assertTrue(adder.isFinishing());
        Intent main = shadowOf(adder).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        TestApp.idle(600);
        return controller;
    }

    private static int storedEvents()
    {
        return Realm.getDefaultInstance().where(EventRecord.class).findAll().size();
    }

    @Test
    public void widgetShowsTheRemainingCountAndItsAddButtonLogsOneEvent()
    {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Placed before the first run: nothing to count, the layout's own text stays.
        int id = widgets.createWidget(AppWidgetProvider.class, R.layout.widget);
        assertEquals("SmokeAware", ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetText)).getText().toString());

        TestApp.storeProfile(10, 20, 20, 30);
        widgets.createWidget(AppWidgetProvider.class, R.layout.widget); // onUpdate redraws every widget
        assertEquals("Remaining: 20", ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetText)).getText().toString());

        widgets.getViewFor(id).findViewById(R.id.widgetAdd).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(AppWidgetAddActivity.class.getName(), add.getComponent().getClassName());
        ActivityController<MainActivity> main = follow(add);
        assertEquals(1, storedEvents());
        assertEquals(1, SmokeAware.events.size());
        // A rotation logs nothing more; then + logs one and refreshes the charts shown.
        RuntimeEnvironment.setQualifiers("+land");
        main.configurationChange();
        TestApp.idle(600);
        assertEquals(1, storedEvents());
        main.get().findViewById(R.id.fab).performClick();
        TestApp.idle(100);
        assertEquals(2, storedEvents());
        assertEquals(3, ((ProgressFragment) main.get().pagerAdapter.getItem(1)).cardContainer.getChildCount());
        // Two fewer left today (the allowance itself may drop by one as days are counted whole).
        String left = ((TextView) widgets.getViewFor(id).findViewById(R.id.widgetText)).getText().toString();
        assertEquals(SmokeAware.remainingMessage(), left);
        assertTrue(left, left.equals("Remaining: 18") || left.equals("Remaining: 17"));
    }

    @Test
    public void noticeAddLogsOneEventAlsoWhenTheAppWasClosed()
    {
        ReminderTest.prefs().edit().putBoolean("persistent_notification", true).commit();
        TestApp.storeProfile(10, 20, 20, 30);
        TestApp.startMain();
        Intent add = ReminderTest.action(ReminderTest.notice(), 0);

        TestApp.fresh(); // the app is closed while the notice stays
        follow(add);
        assertEquals(1, storedEvents());
        assertEquals(1, SmokeAware.events.size());
    }
}
