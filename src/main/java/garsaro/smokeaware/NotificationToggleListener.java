/*
 * Keeps the three dependent notification preferences in step with the notifications switch.
 */
package garsaro.smokeaware;

import android.app.NotificationManager;
import android.content.Context;
import android.preference.Preference;

class NotificationToggleListener implements Preference.OnPreferenceClickListener
{
    final SettingsFragment fragment;

    NotificationToggleListener(final SettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference)
    {
        final NotificationManager nm;

        // Branches on the stored enable_notifications flag, which defaults to false when it is
        // absent.
        if (!SmokeAware.prefs.getBoolean("enable_notifications", false))
        {
            // With notifications off, the persistent, message and snooze preferences are disabled
            // and any notification with id 0 is cancelled.
            fragment.findPreference("persistent_notification").setEnabled(false);
            fragment.findPreference("message").setEnabled(false);
            fragment.findPreference("snooze_period").setEnabled(false);

            nm = (NotificationManager) fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

            nm.cancel(0);
        }
        else
        {
            // With notifications on, the same three preferences are enabled again; this mirrors
            // the start-up check in SettingsFragment.onCreate.
            fragment.findPreference("persistent_notification").setEnabled(true);
            fragment.findPreference("message").setEnabled(true);
            fragment.findPreference("snooze_period").setEnabled(true);
        }

        return false;
    }
}
