/*
 * Reacts to the persistent notification switch: turning it off removes notification 0, turning it
 * on shows a toast.
 */
package garsaro.smokeaware;

import android.app.NotificationManager;
import android.content.Context;
import android.preference.Preference;
import android.widget.Toast;

class PersistentNotificationListener implements Preference.OnPreferenceClickListener
{
    final SettingsFragment fragment;

    PersistentNotificationListener(final SettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference)
    {
        final NotificationManager nm;

        // The stored flag decides the branch; an absent key counts as off.
        if (!SmokeAware.prefs.getBoolean("persistent_notification", false))
        {
            nm = (NotificationManager) fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

            nm.cancel(0);
        }
        else
        {
            // No notification is posted here; only the settings_ongoing message is shown, as a
            // long toast.
            Toast.makeText(SettingActivity.context,
                fragment.getResources().getString(R.string.settings_ongoing), Toast.LENGTH_LONG).show();
        }

        return false;
    }
}
