/*
 * Opens SettingsActivity when the open_settings preference is tapped.
 */
package garsaro.smokeaware;

import android.content.Intent;
import android.preference.Preference;

class OpenSettingsClickListener implements Preference.OnPreferenceClickListener
{
    final SettingsFragment fragment;

    OpenSettingsClickListener(final SettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference)
    {
        final Intent i;

        // The intent is built with SettingActivity.context, not with the fragment's own activity.
        i = new Intent(SettingActivity.context, SettingsActivity.class);
        fragment.startActivity(i);

        return false;
    }
}
