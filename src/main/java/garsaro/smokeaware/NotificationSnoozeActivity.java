package garsaro.smokeaware;

import android.app.Activity;
import android.os.Bundle;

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
        SmokeAware.settings.setLastNotification(SmokeAware.dateFormatter.a(b.a.a.b_2.h_()));
        SmokeAware.realm.commitTransaction();
        finish();
    }
}
