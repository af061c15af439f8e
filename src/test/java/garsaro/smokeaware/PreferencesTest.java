/*
 * Opens the settings screen from the main menu and checks the notification toggles, the list
 * summaries, the snooze value and the event export. open() starts the main activity at most once
 * per test and keeps it in the main field. It then clicks the settings item and builds
 * SettingActivity from the started intent. click() calls a preference's listener directly after
 * the test has set the checkbox itself. Notices are posted under id 0 so tests can see whether a
 * settings change cancelled them.
 */
package garsaro.smokeaware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The preferences screen opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{
    /**
     * JUnit makes a new instance for each test, so this starts as null and is reused by every
     * open() call within one test.
     */
    private MainActivity main;

    @Before
    public void setUp()
    {
        TestApp.fresh();
    }

    private SettingsFragment open()
    {
        if (main == null)
        {
            // The profile is stored only when open() starts the screen itself. A test that started
            // main earlier skips this step.
            TestApp.storeProfile(10, 20, 20, 30);
            main = TestApp.startMain().get();
        }
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Idling lets the fragment attach before it is looked up under the content view.
        TestApp.idle(100);
        return (SettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void click(SettingsFragment f, String key)
    {
        Preference p = f.findPreference(key);
        // Calling the listener does not toggle the checkbox, which is why tests call setChecked
        // first.
        p.getOnPreferenceClickListener().onPreferenceClick(p);
    }

    private static void notice()
    {
        SmokeAware.notificationManager.notify(0, new Notification.Builder(SmokeAware.appContext, "t")
            .setSmallIcon(R.drawable.ic_stat_logo).build());
    }

    private static boolean noticeShown()
    {
        return shadowOf(SmokeAware.notificationManager).getNotification(0) != null;
    }

    private static boolean dependantsEnabled(SettingsFragment f)
    {
        // Asserts that message and snooze_period share persistent_notification's enabled state,
        // then returns that state.
        boolean p = f.findPreference("persistent_notification").isEnabled();
        assertEquals(p, f.findPreference("message").isEnabled());
        assertEquals(p, f.findPreference("snooze_period").isEnabled());
        return p;
    }

    @Test
    public void notificationTogglesSetDependantsAndCancelTheNotice()
    {
        SettingsFragment f = open();
        assertTrue(dependantsEnabled(f));

        notice();
        ((CheckBoxPreference) f.findPreference("enable_notifications")).setChecked(false);
        click(f, "enable_notifications");
        assertFalse(dependantsEnabled(f));
        assertFalse(noticeShown());
        // A second open() on the same main screen must show the off state kept.
        assertFalse("kept off on the next visit", dependantsEnabled(open()));

        ((CheckBoxPreference) f.findPreference("enable_notifications")).setChecked(true);
        click(f, "enable_notifications");
        assertTrue(dependantsEnabled(f));

        ((CheckBoxPreference) f.findPreference("persistent_notification")).setChecked(true);
        click(f, "persistent_notification");
        assertEquals(main.getString(R.string.settings_ongoing), ShadowToast.getTextOfLatestToast());
        notice();
        ((CheckBoxPreference) f.findPreference("persistent_notification")).setChecked(false);
        click(f, "persistent_notification");
        assertFalse(noticeShown());

        notice();
        click(f, "message");
        assertFalse("a new message kind drops the old notice", noticeShown());
    }

    @Test
    public void summariesShowTheChosenValuesAndSnoozeReachesTheApp()
    {
        TestApp.storeProfile(10, 20, 20, 30);
        main = TestApp.startMain().get();
        // These values are written after main starts but before settings open, so the fragment
        // reads them when it builds its summaries.
        SmokeAware.prefs.edit().putString("message", "3").putString("snooze_period", "4").commit();
        SettingsFragment f = open();
        assertEquals("Smoke-free time", f.findPreference("message").getSummary());
        assertEquals("4 hours", f.findPreference("snooze_period").getSummary());

        ((ListPreference) f.findPreference("message")).setValue("6");
        ((ListPreference) f.findPreference("snooze_period")).setValue("12");
        assertEquals("Savings", f.findPreference("message").getSummary());
        assertEquals("12 hours", f.findPreference("snooze_period").getSummary());
        assertEquals(12, SmokeAware.snoozeHours);
    }

    @Test
    public void exportSharesAFileWithEveryEvent() throws Exception
    {
        // The events are stored before open(), which then stores the profile and starts main.
        EventRecord a = TestApp.storeEvent(7200, 51.5, -0.25);
        EventRecord b = TestApp.storeEvent(3600, 40.75, 14.5);
        SettingsFragment f = open();
        click(f, "export");

        // Export is started for a result, so its intent is found among the settings activity's
        // for-result starts.
        ShadowActivity.IntentForResult sent = shadowOf(f.getActivity()).getNextStartedActivityForResult();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.intent.getAction());
        assertEquals("text/xml", sent.intent.getType());
        Uri uri = sent.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue((sent.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The \\A delimiter makes next() return the whole stream. The XML must list the events in
        // storage order with no whitespace between elements.
        String xml = new java.util.Scanner(main.getContentResolver().openInputStream(uri)).useDelimiter("\\A").next();
        assertEquals("<SmokeAware><Event><Latitude>51.5</Latitude><Longitude>-0.25</Longitude><Time>" + a.getTime()
            + "</Time></Event><Event><Latitude>40.75</Latitude><Longitude>14.5</Longitude><Time>" + b.getTime()
            + "</Time></Event></SmokeAware>", xml);
    }
}
