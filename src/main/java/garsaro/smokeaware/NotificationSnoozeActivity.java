package garsaro.smokeaware;

import android.app.Activity;
import android.os.Bundle;
import org.joda.time.DateTime;

/**
 * The reminder's Snooze action: clears the reminder and restarts the snooze period from now.
 */
public class NotificationSnoozeActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SmokeAware.appContext = getApplicationContext();
        SmokeAware.initialise();
        SmokeAware.notificationManager.cancel(0);
        SmokeAware.realm.beginTransaction();
        SmokeAware.settings.setLastNotification(SmokeAware.dateFormatter.print(DateTime.now()));
        SmokeAware.realm.commitTransaction();
        finish();
    }
}
