package garsaro.smokeaware;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import io.realm.Realm;
import io.realm.RealmObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;
import org.joda.time.DateTime;

/**
 * Shared set-up for the Robolectric tests. Each test gets a new app and files folder, but the
 * app's static state lives on between tests, so fresh() puts it back as on a new install.
 */
final class TestApp
{
    private TestApp() {}

    static void fresh()
    {
        SmokeAware.tracking = false;
        SmokeAware.events = null;
        SmokeAware.settings = null;
        SmokeAware.cravingPredictor = null;
        SmokeAware.cravingLevel = 0;
        SmokeAware.locationFixHeld = false;
        SmokeAware.snoozeHours = 1;
        ReflectionHelpers.setStaticField(DatabaseManager.class, "instance", null);
        // ChartLoadTask runs in place, so the chart cards are there once the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Stores a profile as the questionnaire does; the quit date lies quitInDays ahead. */
    static UserProfile storeProfile(double price, int quantity, int intake, int quitInDays)
    {
        UserProfile profile = new UserProfile();
        profile.setPrice(price);
        profile.setQuantity(quantity);
        profile.setConsumption(intake);
        profile.setQuitDate(SmokeAware.dateFormatter.print(DateTime.now().minusDays(-quitInDays)));
        profile.setLastNotification(SmokeAware.dateFormatter.print(DateTime.now()));
        store(profile);
        return profile;
    }

    /** Stores an event logged secondsAgo seconds before now (events must be stored oldest first). */
    static EventRecord storeEvent(long secondsAgo, double lat, double lon)
    {
        EventRecord event = new EventRecord();
        event.setTime(SmokeAware.dateFormatter.print(new DateTime().minusSeconds((int) secondsAgo)));
        event.setLat(lat);
        event.setLon(lon);
        event.setSmoked(1);
        store(event);
        return event;
    }

    private static void store(RealmObject object)
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(object);
        realm.commitTransaction();
    }

    /** Starts the launcher activity as the phone does. */
    static ActivityController<MainActivity> startMain()
    {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        idle(600);
        return controller;
    }

    static void idle(long millis)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
