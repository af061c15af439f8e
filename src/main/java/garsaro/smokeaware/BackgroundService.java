/*
 * Runs a ServiceWorker task on its own thread while the service is started, and reads the snooze
 * period from the default shared preferences when created. onCreate gets the DatabaseHelper
 * instance and builds the thread, onStartCommand starts that thread once, and onDestroy clears the
 * running flag and closes the database.
 */
package garsaro.smokeaware;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class BackgroundService extends Service {

    private Runnable task = new ServiceWorker(this);
    private Thread thread;

    Context context;
    DatabaseHelper database;

    static int snoozePeriod = 2;
    SharedPreferences preferences;
    public static d.a.a.d.c_2 dateFormat = d.a.a.d.a_2.a("YYYY-MM-dd HH:mm:ss");

    private boolean running;

    public BackgroundService() {}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        context = this;
        running = false;
        database = DatabaseHelper.getInstance(getApplicationContext());
        thread = new Thread(task);

        //Get the snooze period from settings
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The setting is stored as a string, so a non-numeric value makes parseInt throw; the
        // default "2" applies only when the key is absent.
        snoozePeriod = Integer.parseInt(preferences.getString("snooze_period", "2"));
    }

    @Override
    public void onDestroy() {
        running = false;
        if (database != null) {
            database.close();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A Thread can be started only once, so this flag stops repeated start commands from
        // calling start again.
        if (!running) {
            running = true;
            thread.start();
        }

        // If this service is killed then it will restart
        return START_STICKY;
    }


}
