/*
 * Exercises DatabaseManager by inserting rows with raw SQL and reading them back through its
 * getters, then checks through sqlite_master that clearAll drops the tables. A second case shows
 * Tutorial sending a user with a stored event straight to MainActivity. Every test starts from
 * TestApp.fresh() and shares one writable handle from the helper's getInstance.
 */
package garsaro.smokeaware;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SQLite helper and Tutorial's returning-user check. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest
{
    private DatabaseManager database;
    private SQLiteDatabase db;

    @Before
    public void setUp()
    {
        TestApp.fresh();
        database = DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        db = database.getWritableDatabase();
    }

    /**
     * Values bind through the Object array, so strings need no quoting; the tests expect the
     * inserted rows to get ids 1 and then 2.
     */
    private void user(String quitDate, double price, int quantity, int consumption, int notifications, String last)
    {
        db.execSQL("INSERT INTO user (quitdate, price, quantity, consumption, notifications, lastnotification)"
                + " VALUES (?, ?, ?, ?, ?, ?)", new Object[]{quitDate, price, quantity, consumption, notifications, last});
    }

    private void event(double lat, double lon, String time, int smoked)
    {
        db.execSQL("INSERT INTO event (lat, lon, time, smoked) VALUES (?, ?, ?, ?)", new Object[]{lat, lon, time, smoked});
    }

    @Test
    public void readsStoredRowsAndClearAllDropsTheTables()
    {
        // On an empty table, getUserProfile still returns an object with a null quit date rather
        // than null.
        assertTrue(database.getAllUsers().isEmpty());
        assertNull(database.getUserProfile().getQuitDate());
        user("2030-01-02 00:00:00", 9.5, 20, 12, 1, "2026-01-01 08:00:00");
        user("2031-03-04 00:00:00", 11.25, 25, 8, 0, "2026-02-02 09:30:00");
        event(52.5, -1.25, "2026-01-01 10:00:00", 1);
        event(-33.9, 151.2, "2026-01-01 11:30:00", 0);

        // getUserProfile returns the last inserted row (id 2), not the first.
        UserProfile last = database.getUserProfile();
        assertEquals(2, last.getId());
        assertEquals("2031-03-04 00:00:00", last.getQuitDate());
        assertEquals(11.25, last.getPrice(), 1e-9);
        assertEquals(25, last.getQuantity());
        assertEquals(8, last.getConsumption());
        assertEquals(0, last.getNotifications());
        assertEquals("2026-02-02 09:30:00", last.getLastNotification());

        // getAllUsers returns the rows in insert order, so index 0 is id 1.
        List<UserProfile> users = database.getAllUsers();
        assertEquals(2, users.size());
        UserProfile first = users.get(0);
        assertEquals(1, first.getId());
        assertEquals("2030-01-02 00:00:00", first.getQuitDate());
        assertEquals(9.5, first.getPrice(), 1e-9);
        assertEquals(20, first.getQuantity());
        assertEquals(12, first.getConsumption());
        assertEquals(1, first.getNotifications());
        assertEquals("2026-01-01 08:00:00", first.getLastNotification());
        assertEquals(2, users.get(1).getId());

        List<EventRecord> events = database.getAllEvents();
        assertEquals(2, events.size());
        // The second event shows that a negative coordinate and the time string come back
        // unchanged.
        EventRecord e = events.get(1);
        assertEquals(2, e.getId());
        assertEquals(-33.9, e.getLat(), 1e-9);
        assertEquals(151.2, e.getLon(), 1e-9);
        assertEquals("2026-01-01 11:30:00", e.getTime());
        assertEquals(0, e.getSmoked());
        assertEquals(1, events.get(0).getSmoked());

        // clearAll removes both tables rather than emptying them, so neither name remains in
        // sqlite_master.
        database.clearAll();
        assertEquals(0, DatabaseUtils.longForQuery(db,
                "SELECT count(*) FROM sqlite_master WHERE name IN ('user', 'event')", null));
    }

    @Test
    public void tutorialSendsAUserWithStoredEventsToTheMainScreen()
    {
        // A stored event alone, with no user row, is enough for Tutorial to skip ahead.
        event(52.5, -1.25, "2026-01-01 10:00:00", 1);
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
    }
}
