/*
 * SQLite helper holding a user table of quit-date and cost settings and an event table of located,
 * timed records with a smoked flag. A lazily created singleton wraps the application context. Each
 * read opens the readable database, walks a SELECT * cursor by column position, and fills
 * UserProfile or EventRecord objects. A schema version change drops and recreates both tables, and
 * clearAll drops them outright.
 */
package garsaro.smokeaware;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager extends SQLiteOpenHelper {

    /**
     * Shared instance, created on the first getInstance call and returned on every later one.
     */
    private static DatabaseManager instance = null;

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not keep the caller's activity
            // alive.
            instance = new DatabaseManager(context.getApplicationContext());
        }
        return instance;
    }

    public DatabaseManager(Context context) {
        // Database file DbManager at schema version 8; raising the version makes SQLiteOpenHelper
        // call onUpgrade on existing installs.
        super(context, "DbManager", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The read methods rely on this column order: 0 id, 1 quitdate, 2 price, 3 quantity, 4
        // consumption, 5 notifications, 6 lastnotification.
        db.execSQL("CREATE TABLE " + "user" + " ( " + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "quitdate TEXT not null, "
                + "price REAL not null, "
                + "quantity INTEGER not null, "
                + "consumption INTEGER not null, "
                + "notifications INTEGER, "
                + "lastnotification TEXT )");

        // Event columns in the order the reads use them: 0 id, 1 lat, 2 lon, 3 time as text, 4
        // smoked as an integer.
        db.execSQL("CREATE TABLE " + "event" + " ( " + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "lat REAL not null, "
                + "lon REAL not null, "
                + "time TEXT not null, "
                + "smoked INTEGER not null )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored row in both tables before onCreate recreates them empty.
        db.execSQL("DROP TABLE IF EXISTS " + "user");
        db.execSQL("DROP TABLE IF EXISTS " + "event");

        onCreate(db);
    }

    /**
     * Loops over every user row but writes into one object, so the result carries the last row's
     * values; with no rows it returns a UserProfile with default field values.
     */
    public UserProfile getUserProfile() {
        UserProfile userProfile = new UserProfile();
        String query = "SELECT * FROM user";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // Each value is read as a string and parsed, so a null notifications column, which
                // the schema allows, makes Integer.parseInt throw NumberFormatException.
                userProfile.setId(Integer.parseInt(cursor.getString(0)));
                userProfile.setQuitDate(cursor.getString(1));
                userProfile.setPrice(Double.parseDouble(cursor.getString(2)));
                userProfile.setQuantity(Integer.parseInt(cursor.getString(3)));
                userProfile.setConsumption(Integer.parseInt(cursor.getString(4)));
                userProfile.setNotifications(Integer.parseInt(cursor.getString(5)));
                userProfile.setLastNotification(cursor.getString(6));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userProfile;
    }

    /**
     * Uses the same column mapping as getUserProfile but creates a new object per row, in cursor
     * order; an empty table gives an empty list.
     */
    public List<UserProfile> getAllUsers() {
        List<UserProfile> userProfileList = new ArrayList<>();
        String query = "SELECT * FROM user";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                UserProfile userProfile = new UserProfile();
                userProfile.setId(Integer.parseInt(cursor.getString(0)));
                userProfile.setQuitDate(cursor.getString(1));
                userProfile.setPrice(Double.parseDouble(cursor.getString(2)));
                userProfile.setQuantity(Integer.parseInt(cursor.getString(3)));
                userProfile.setConsumption(Integer.parseInt(cursor.getString(4)));
                userProfile.setNotifications(Integer.parseInt(cursor.getString(5)));
                userProfile.setLastNotification(cursor.getString(6));

                userProfileList.add(userProfile);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return userProfileList;
    }

    /**
     * Builds one EventRecord per row in cursor order; an empty table gives an empty list.
     */
    public List<EventRecord> getAllEvents() {
        List<EventRecord> eventList = new ArrayList<>();
        String query = "SELECT * FROM event";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                EventRecord event = new EventRecord();
                event.setId(Integer.parseInt(cursor.getString(0)));
                event.setLat(Double.parseDouble(cursor.getString(1)));
                event.setLon(Double.parseDouble(cursor.getString(2)));
                event.setTime(String.valueOf(cursor.getString(3)));
                event.setSmoked(Integer.parseInt(cursor.getString(4)));

                eventList.add(event);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return eventList;
    }

    /**
     * Drops both tables and does not recreate them, so later queries on user or event raise errors
     * while the tables are absent.
     */
    public void clearAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("drop table event");
        db.execSQL("drop table user");
    }
}
