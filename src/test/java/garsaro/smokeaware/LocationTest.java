/*
 * Checks how the app gets a location fix from the shadowed location manager, when it stores that
 * fix with a logged cigarette, when it asks the user to turn location on, and how a crash is
 * recorded. Each test sets provider state with fix() before starting the main screen, because the
 * tests expect the fix and the alert to be settled at startup. The crash test swaps the default
 * uncaught-exception handler and restores it afterwards.
 */
package garsaro.smokeaware;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** Location fixes, the GPS alert and the crash flag. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest
{
    private static final String FINE = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowLocationManager locations;

    @Before
    public void setUp()
    {
        TestApp.fresh();
        TestApp.storeProfile(10, 20, 20, 30);
        locations = shadowOf(app.getSystemService(LocationManager.class));
    }

    /**
     * Sets one provider's on/off state and its last known location. A latitude of 0 leaves that
     * provider with no location (null). The longitude is -lat/10, so 51.5 gives -5.15.
     */
    private void fix(String provider, boolean on, double lat)
    {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(-lat / 10);
        locations.setProviderEnabled(provider, on);
        locations.setLastKnownLocation(provider, lat == 0 ? null : location);
    }

    @Test
    public void fixFromNetworkOrGpsIsStoredWithEvent() throws Exception
    {
        shadowOf(app).grantPermissions(FINE);
        fix(NETWORK_PROVIDER, true, 51.5);
        fix(GPS_PROVIDER, true, 40.5);
        MainActivity main = TestApp.startMain().get();
        assertTrue(SmokeAware.locationFixHeld);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        main.findViewById(R.id.fab).performClick();
        // Both providers have a fix, yet the event stores the network one (51.5, -5.15), not GPS's
        // 40.5.
        assertEquals(51.5, SmokeAware.events.get(0).getLat(), 0);
        assertEquals(-5.15, SmokeAware.events.get(0).getLon(), 0);
        List<String> arff = Files.readAllLines(new File(main.getFilesDir(), "events.arff").toPath());
        assertTrue(arff.get(arff.size() - 1).startsWith("51.5,-5.15,"));

        // Without a network fix GPS is asked; with gps_enabled off the fix is not stored.
        fix(NETWORK_PROVIDER, true, 0);
        // With no network fix the tracker falls back to GPS and reads 40.5. gps_enabled is written
        // before fresh() so the restarted screen reads it, and being false it keeps the fix out of
        // the second event, which stores latitude 0.
        SmokeAware.prefs.edit().putBoolean("gps_enabled", false).commit();
        TestApp.fresh();
        TestApp.startMain().get().findViewById(R.id.fab).performClick();
        assertEquals(40.5, SmokeAware.locationTracker.location.getLatitude(), 0);
        assertEquals(0, SmokeAware.events.get(1).getLat(), 0);

        // Without the fine-location permission no fix is taken and locationFixHeld stays false.
        shadowOf(app).denyPermissions(FINE);
        TestApp.fresh();
        TestApp.startMain();
        assertNull(SmokeAware.locationTracker.location);
        assertFalse(SmokeAware.locationFixHeld);
    }

    @Test
    public void gpsAlertWhenNoProviderIsOn()
    {
        // With both providers off and no last location, the main screen is expected to show the
        // alert at startup.
        fix(NETWORK_PROVIDER, false, 0);
        fix(GPS_PROVIDER, false, 0);
        MainActivity main = TestApp.startMain().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Location is off", shadowOf(alert).getTitle().toString());
        // The positive button must open the system location-source settings. Idling lets the work
        // posted by the click run first.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // The alert is shown again by hand to test the negative button, which only dismisses it
        // and starts nothing.
        SmokeAware.locationTracker.showGpsAlert();
        alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestApp.idle(100);
        assertFalse(alert.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Turned off in the settings: no alert.
        int shown = ShadowDialog.getShownDialogs().size();
        SmokeAware.prefs.edit().putBoolean("gps_enabled", false).commit();
        TestApp.fresh();
        TestApp.startMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void crashIsFlaggedAndHandedOn()
    {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handed = new ArrayList<>();
        // The saved default handler is replaced by a collector. Starting the main screen is then
        // expected to install its own handler on top, which sets the crashed flag and passes the
        // throwable on to the collector.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handed.add(e));
        try
        {
            TestApp.startMain();
            RuntimeException crash = new RuntimeException("boom");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertTrue(SmokeAware.prefs.getBoolean("crashed", false));
            assertEquals(java.util.Collections.singletonList(crash), handed);
        }
        finally
        {
            // Restoring the earlier handler in finally keeps later tests unaffected even when an
            // assertion fails.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
