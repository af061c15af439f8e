/*
 * Wipes all user data once deletion is confirmed and closes the app's activities.
 */
package garsaro.smokeaware;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final SettingsDeleteListener deleteListener;

    DeleteConfirmListener(final SettingsDeleteListener deleteListener)
    {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        // Both Realm tables are cleared inside one transaction, and the in-memory event list is
        // emptied with them, so nothing stale remains in memory.
        deleteListener.activity.realm.beginTransaction();
        deleteListener.activity.realm.where(UserProfile.class).findAll().clear();
        deleteListener.activity.realm.where(EventRecord.class).findAll().clear();
        SmokeAware.events.clear();

        deleteListener.activity.realm.commitTransaction();

        final SharedPreferences.Editor
            editor = PreferenceManager.getDefaultSharedPreferences(deleteListener.activity.context).edit();

        // After the Realm data, the default shared preferences are cleared as well.
        editor.clear();
        editor.apply();

        SmokeAware.notificationManager.cancelAll();

        // Widgets refresh after the data and preferences are gone, so they read the empty state.
        AppWidgetProvider.updateWidgets(SmokeAware.appContext);

        Toast.makeText(deleteListener.activity.context,
            deleteListener.activity.getResources().getString(R.string.delete_successful),
            Toast.LENGTH_SHORT).show();

        // finishAffinity closes this activity and those below it in the task with the same
        // affinity.
        deleteListener.activity.finishAffinity();
    }
}
