/*
 * Starts the settings fragment's export when the export preference is tapped.
 */
package garsaro.smokeaware;

import android.preference.Preference;

class ExportClickListener implements Preference.OnPreferenceClickListener
{
    final SettingsFragment fragment;

    ExportClickListener(final SettingsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference)
    {
        fragment.exportData();
        
        // Returning false does not consume the click, so the preference's own click handling still
        // runs.
        return false;
    }
}
