/*
 * Checks how events.arff rows, the craving predictor and the app's periodic task fit together.
 * Rows written to the file train the predictor. The minute task and logged events add rows of
 * their own. The level computed at start shows on the dashboard and raises a pop-up. Each test
 * starts from TestApp.fresh() and appends rows in the same lat,lon,minute,urge layout the app
 * writes.
 */
package garsaro.smokeaware;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** events.arff rows, the random forest and the craving level it gives. */
@RunWith(RobolectricTestRunner.class)
public class CravingPredictionTest
{
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp()
    {
        TestApp.fresh();
    }

    /** Appends count rows "lat,lon,minute,urge" to events.arff. */
    private void append(int count, String row) throws Exception
    {
        // MODE_APPEND writes after what is already in the file, so a header written at start stays
        // first.
        try(FileOutputStream out = app.openFileOutput("events.arff", Context.MODE_APPEND))
        {
            for(int i = 0; i < count; i++)
                out.write((row + "\n").getBytes());
        }
    }

    private List<String> lines() throws Exception
    {
        return Files.readAllLines(app.getFileStreamPath("events.arff").toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void predictsTheLevelTheLoggedRowsImply() throws Exception
    {
        // A stored profile makes startMain build the main screen instead of the tutorial.
        TestApp.storeProfile(10, 20, 20, 30);
        TestApp.startMain(); // writes the ARFF header
        assertEquals("@relation event", lines().get(0));
        // Two separate clusters of 30 rows each, where place, minute and urge agree within a
        // cluster, so a trained forest should separate them.
        append(30, "10.0,20.0,600,1");  // urges at 10:00 at one place
        append(30, "50.0,60.0,1200,0"); // none at 20:00 at another

        CravingPredictor predictor = new CravingPredictor(app);
        // 10:00 is minute 600 and 20:00 is minute 1200, the minutes of the two clusters; a delta
        // of 0 asks for the exact level.
        assertEquals(1, predictor.predictCravings(10, 20, new DateTime(2020, 1, 1, 10, 0)), 0);
        assertEquals(0, predictor.predictCravings(50, 60, new DateTime(2020, 1, 1, 20, 0)), 0);
    }

    @Test
    public void minuteTaskAndLoggedEventsAppendRows() throws Exception
    {
        // With GPS off, the minute task writes 0,0 as its place.
        ReminderTest.prefs().edit().putBoolean("gps_enabled", false).commit();
        TestApp.storeProfile(10, 20, 20, 30);
        MainActivity main = TestApp.startMain().get();
        main.findViewById(R.id.fab).performClick();
        // Expected rows: a task row, then the added event, then a task row after the simulated
        // minute.
        TestApp.idle(60000);
        List<String> rows = lines().subList(lines().indexOf("@data") + 1, lines().size());
        assertEquals(3, rows.size());
        // Task rows write integer zeros while the logged event writes 0.0, so the patterns tell
        // the two sources apart.
        assertTrue(rows.get(0), rows.get(0).matches("0,0,\\d+,0"));     // minute task, GPS off
        assertTrue(rows.get(1), rows.get(1).matches("0\\.0,0\\.0,\\d+,1")); // the logged event
        assertTrue(rows.get(2), rows.get(2).matches("0,0,\\d+,0"));
        // Adding 1440 before the modulo keeps the gap positive across midnight: now 0 and a row at
        // 1439 gives (0 - 1439 + 1440) % 1440 = 1, within the 2-minute tolerance.
        for(String row : rows) // the time value is the minute of the day
            assertTrue(row, (DateTime.now().getMinuteOfDay() - Integer.parseInt(row.split(",")[2]) + 1440) % 1440 <= 2);

        ReminderTest.prefs().edit().putBoolean("gps_enabled", true).commit();
        int before = lines().size();
        TestApp.idle(60000);
        assertEquals("GPS on without a fix adds nothing", before, lines().size());
        Location fix = new Location("network");
        fix.setLatitude(51.5);
        fix.setLongitude(-0.25);
        // Giving the tracker a location and setting the held flag makes the next minute task write
        // that place.
        SmokeAware.locationTracker.location = fix;
        SmokeAware.locationFixHeld = true;
        TestApp.idle(60000);
        // Only the newest line is checked, the row this minute just added.
        assertTrue(lines().get(lines().size() - 1).matches("51\\.5,-0\\.25,\\d+,0"));
    }

    @Test
    public void tickSetsTheCravingLevelTheDashboardAndPopUpUse() throws Exception
    {
        TestApp.storeProfile(10, 20, 20, 30);
        ReminderTest.stamp(2);
        TestApp.storeEvent(7200, 0, 0);
        TestApp.storeEvent(3600, 0, 0);
        int minute = DateTime.now().getMinuteOfDay();
        // A full header ending in @data is written first, so the rows below form a readable data
        // set before startMain trains on them.
        append(1, "@relation event\n@attribute lat numeric\n@attribute lon numeric\n"
                + "@attribute time numeric\n@attribute urge {0, 1}\n@data");
        append(30, "0.0,0.0," + minute + ",1"); // here (no fix: 0,0) and now
        // (minute + 720) % 1440 puts the no-urge rows twelve hours away and at another place; for
        // example, minute 900 gives 180.
        append(30, "50.0,50.0," + (minute + 720) % 1440 + ",0");

        MainActivity main = TestApp.startMain().get();
        // The level is already 1 when startMain returns, and the dashboard's risk text reads High.
        assertEquals(1, SmokeAware.cravingLevel);
        assertEquals("High", ((TextView) main.findViewById(R.id.txtDataRisk)).getText().toString());
        TestApp.idle(5000);
        assertNotNull("high cravings pop up", ReminderTest.notice());

        // 90 no-urge rows at the same place and minute now outnumber the 30 urge rows three to
        // one.
        append(90, "0.0,0.0," + minute + ",0"); // now mostly without urges here
        TestApp.idle(60000); // the minute task retrains
        assertEquals(0, SmokeAware.cravingLevel);
        assertEquals("Low", ((TextView) main.findViewById(R.id.txtDataRisk)).getText().toString());
    }
}
