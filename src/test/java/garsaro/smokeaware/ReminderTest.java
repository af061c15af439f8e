/*
 * Robolectric tests of the reminder notification with id 0, both as a persistent notice and as a
 * high-craving pop-up, each with Add and Snooze actions. Each test seeds a profile, ages its
 * lastNotification stamp in Realm, and sets preferences or SmokeAware.cravingLevel. It then starts
 * main and advances the main looper 5000 ms at a time. The helpers read the posted notification
 * through the NotificationManager shadow and are static so WidgetTest can reuse them.
 */
package garsaro.smokeaware;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import io.realm.Realm;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Reminders posted by the 5 s tick, and the Snooze action. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp()
    {
        TestApp.fresh();
    }

    static SharedPreferences prefs()
    {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Sets the stored profile's last-notification stamp hoursAgo hours before now. */
    static void stamp(int hoursAgo)
    {
        Realm realm = Realm.getDefaultInstance();
        // The stamp is a field of a managed Realm object, so it is written inside a transaction;
        // get(0) needs the profile stored first.
        realm.beginTransaction();
        realm.where(UserProfile.class).findAll().get(0).setLastNotification(
                SmokeAware.dateFormatter.print(DateTime.now().minusHours(hoursAgo)));
        realm.commitTransaction();
    }

    static int secondsSinceStamp()
    {
        String stamp = Realm.getDefaultInstance().where(UserProfile.class).findAll().get(0).getLastNotification();
        // Parses the stamp with the formatter that wrote it; under 60 means the app restamped it
        // just now, while stamp(5) would give about 18000.
        return Seconds.secondsBetween(SmokeAware.dateFormatter.parseDateTime(stamp), DateTime.now()).getSeconds();
    }

    /** The reminder (id 0), or null. */
    static Notification notice()
    {
        Context app = RuntimeEnvironment.getApplication();
        // Null when no notification with id 0 is posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    static String text(Notification n)
    {
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The intent action i (0 Add, 1 Snooze) starts. */
    static Intent action(Notification n, int i)
    {
        // Gives back the intent the action's PendingIntent was built with, so the activity it
        // starts can be built directly.
        return shadowOf(n.actions[i].actionIntent).getSavedIntent();
    }

    private static void assertAddAndSnooze(Notification n)
    {
        assertEquals(2, n.actions.length);
        assertEquals("Add", n.actions[0].title.toString());
        assertEquals(AppWidgetAddActivity.class.getName(), action(n, 0).getComponent().getClassName());
        assertEquals("Snooze", n.actions[1].title.toString());
        assertEquals(NotificationSnoozeActivity.class.getName(), action(n, 1).getComponent().getClassName());
    }

    @Test
    public void persistentNoticeShowsTheChosenMessageUntilNotificationsAreTurnedOff()
    {
        prefs().edit().putBoolean("persistent_notification", true).commit();
        TestApp.storeProfile(10, 20, 20, 30);
        // The stamp is aged before start so the later check can see that posting the notice
        // refreshes it.
        stamp(5);
        TestApp.storeEvent(3600, 0, 0);
        TestApp.startMain();

        Notification n = notice();
        // Masking both flags makes the check pass only when each is set.
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR,
                n.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR));
        assertAddAndSnooze(n);
        assertTrue("persistent notice stamps lastNotification", secondsSinceStamp() < 60);
        // Each message kind 1..6 gives its own text (cravings are low: no prediction yet).
        int[] titles = {R.string.dashboard_cravings_low, R.string.dashboard_title_remaining,
                R.string.dashboard_title_smoke_free, R.string.dashboard_title_extra_life,
                R.string.dashboard_title_cigarettes_rejected, R.string.dashboard_title_savings};
        for(int kind = 1; kind <= 6; kind++)
        {
            // The message preference is a string from "1" to "6"; one 5000 ms idle lets the next
            // tick repost the notice with the new text.
            prefs().edit().putString("message", String.valueOf(kind)).commit();
            TestApp.idle(5000);
            assertTrue(kind + ": " + text(notice()), text(notice()).startsWith(app.getString(titles[kind - 1])));
        }

        prefs().edit().putBoolean("enable_notifications", false).commit();
        // cancelAll removes the current notice; with notifications off, the next tick must not
        // post it again.
        SmokeAware.notificationManager.cancelAll();
        TestApp.idle(5000);
        assertNull(notice());
    }

    @Test
    public void popUpNeedsHighCravingsAndAStampOlderThanTheSnoozePeriod()
    {
        prefs().edit().putString("snooze_period", "4").commit();
        TestApp.storeProfile(10, 20, 20, 30);
        stamp(5);
        TestApp.startMain();
        // cravingLevel is 0 after fresh(), so even a 5 h old stamp posts nothing.
        assertNull("cravings low", notice());

        SmokeAware.cravingLevel = 1;
        stamp(3);
        TestApp.idle(5000);
        assertNull("3 h is inside the 4 h snooze period", notice());

        // Once the stamp is older than the 4 h period, the next tick posts the pop-up.
        stamp(5);
        TestApp.idle(5000);
        Notification n = notice();
        assertEquals("High " + app.getString(R.string.notification_text), text(n));
        // A single 1000 ms vibration; auto-cancel is set and ongoing is not, unlike the persistent
        // notice.
        assertArrayEquals(new long[]{1000L}, n.vibrate);
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT));
        assertEquals(2, new NotificationCompat.WearableExtender(n).getActions().size());
        assertAddAndSnooze(n);
        assertTrue(secondsSinceStamp() < 60);
    }

    @Test
    public void snoozeCancelsThePopUpAndStopsPopUpsForTheSnoozePeriod()
    {
        // snoozeHours is 1 after fresh() and the 2 h stamp is older, so starting main posts the
        // pop-up.
        TestApp.storeProfile(10, 20, 20, 30);
        stamp(2);
        SmokeAware.cravingLevel = 1;
        TestApp.startMain();
        Intent snooze = action(notice(), 1);
        stamp(2); // the pop-up's own stamp has aged past the 1 h period

        ActivityController<NotificationSnoozeActivity> controller =
                Robolectric.buildActivity(NotificationSnoozeActivity.class, snooze).setup();
        // The snooze activity finishes within setup, after cancelling the pop-up and restamping
        // the profile.
        assertTrue(controller.get().isFinishing());
        assertNull(notice());
        assertTrue(secondsSinceStamp() < 60);
        // The fresh stamp lies inside the 1 h period, so the next tick posts nothing.
        TestApp.idle(5000);
        assertNull("no pop-up while snoozed", notice());
    }
}
