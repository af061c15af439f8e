/*
 * Cancels the notification with id 0 when the message preference is tapped.
 */
package garsaro.smokeaware;

import android.app.NotificationManager;
import android.content.Context;
import android.preference.Preference;

class MessagePreferenceListener implements Preference.OnPreferenceClickListener
{
    final SettingsFragment fragment;

    MessagePreferenceListener(final SettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference)
    {
        final NotificationManager nm;

        nm = (NotificationManager) fragment.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancelling an id that is not showing has no effect.
        nm.cancel(0);

        // False lets the preference go on to open its own choice dialog.
        return false;
    }
}
