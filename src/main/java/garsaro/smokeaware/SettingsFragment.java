/*
 * Shows the general preferences and keeps their summaries and dependent states current. onCreate
 * loads the preference XML, disables the three notification preferences while notifications are
 * off, attaches the click listeners and writes the first summaries by walking the screen
 * recursively. While the fragment is resumed it listens for shared preference changes and
 * refreshes the snooze and message summaries, also updating the snooze hours. exportData writes
 * every in-memory event to a private XML file and offers it to other apps through a send intent.
 */
package garsaro.smokeaware;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.support.v4.content.FileProvider;

import java.io.FileOutputStream;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.pref_general);

        // Same rule as NotificationToggleListener: with notifications off or never set, the three
        // dependent preferences start disabled.
        if (!SmokeAware.prefs.getBoolean("enable_notifications", false))
        {
            findPreference("persistent_notification").setEnabled(false);
            findPreference("message").setEnabled(false);
            findPreference("snooze_period").setEnabled(false);
        }

        findPreference("export").setOnPreferenceClickListener(new ExportClickListener(this));
        findPreference("open_settings").setOnPreferenceClickListener(new OpenSettingsClickListener(this));
        findPreference("enable_notifications").setOnPreferenceClickListener(new NotificationToggleListener(this));
        findPreference("persistent_notification").setOnPreferenceClickListener(new PersistentNotificationListener(this));
        findPreference("message").setOnPreferenceClickListener(new MessagePreferenceListener(this));

        // Only top-level items are looped over here; updateSummaries goes down into categories
        // itself.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++)
            updateSummaries(getPreferenceScreen().getPreference(i));
    }

    /**
     * Recurses through categories, so preferences nested at any depth get a summary and the
     * categories themselves get none.
     */
    private void updateSummaries(final Preference preference)
    {
        if (preference instanceof PreferenceCategory)
        {
            final PreferenceCategory category;

            category = (PreferenceCategory) preference;

            for (int i = 0; i < category.getPreferenceCount(); i++)
                updateSummaries(category.getPreference(i));
        }
        else
            updateSummary(preference);
    }

    /**
     * Edit-text preferences show their current text; list preferences get a summary only when
     * their key is snooze_period or message, and every other type is left as it is.
     */
    private void updateSummary(final Preference preference)
    {
        if (preference instanceof EditTextPreference)
        {
            final EditTextPreference editTextPreference;

            editTextPreference = (EditTextPreference) preference;

            preference.setSummary(editTextPreference.getText());
        }
        else if (preference instanceof ListPreference)
        {
            final ListPreference listPreference;

            listPreference = (ListPreference) preference;

            // For example, a value of "2" gives "2 " followed by the snooze hours text.
            if (listPreference.getKey().equals("snooze_period"))
                preference.setSummary(listPreference.getValue() + " " + getString(R.string.pref_description_snooze_hours));

            if (listPreference.getKey().equals("message"))
            {
                // Values "1" to "6" pick messageTitles[0] to [5], so "4" shows messageTitles[3];
                // any other value falls back to the first title.
                switch (listPreference.getValue())
                {
                case "1":
                    preference.setSummary(SettingActivity.messageTitles[0]);
                    break;
                case "2":
                    preference.setSummary(SettingActivity.messageTitles[1]);
                    break;
                case "3":
                    preference.setSummary(SettingActivity.messageTitles[2]);
                    break;
                case "4":
                    preference.setSummary(SettingActivity.messageTitles[3]);
                    break;
                case "5":
                    preference.setSummary(SettingActivity.messageTitles[4]);
                    break;
                case "6":
                    preference.setSummary(SettingActivity.messageTitles[5]);
                    break;
                default:
                    preference.setSummary(SettingActivity.messageTitles[0]);
                    break;
                }
            }
        }
    }

    /**
     * Builds the XML with one Event element per record, each holding Latitude, Longitude and Time,
     * all inside a SmokeAware root element.
     */
    final void exportData()
    {
        String xml;
        final Intent intent;

        xml = "";

        try
        {
            xml += "<" + "SmokeAware" + ">";

            // Reads SmokeAware.events, the in-memory list, not Realm, so the export holds what
            // that list contains.
            for (final EventRecord event : SmokeAware.events)
            {
                xml += "<" + "Event" + ">";
                xml += "<" + "Latitude" + ">" + event.getLat() + "</" + "Latitude" + ">";
                xml += "<" + "Longitude" + ">" + event.getLon() + "</" + "Longitude" + ">";
                xml += "<" + "Time" + ">" + event.getTime() + "</" + "Time" + ">";
                xml += "</" + "Event" + ">";
            }

            xml += "</" + "SmokeAware" + ">";

            // MODE_PRIVATE replaces any earlier export file of the same name.
            final FileOutputStream outputStream = SmokeAware.appContext.openFileOutput("SmokeAware_Data.xml",
                Context.MODE_PRIVATE);

            outputStream.write(xml.getBytes());
            outputStream.close();

            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/xml");
            intent.putExtra(Intent.EXTRA_EMAIL, "");
            // The file stays private; the app that receives the intent may read it through the provider.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(SmokeAware.appContext,
                "garsaro.smokeaware.fileprovider", SmokeAware.appContext.getFileStreamPath("SmokeAware_Data.xml")));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // 123 is the request code passed with the send intent.
            startActivityForResult(intent, 123);
        }
        catch (final Exception e)
        {
            // A failure at any step only prints the stack trace, so no chooser appears and the
            // user gets no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key)
    {
        // Keys other than snooze_period and message are ignored here.
        switch (key)
        {
        case "snooze_period":
            // Parses the new value into SmokeAware.snoozeHours, using "1" when the key is absent,
            // and then rewrites the summary the same way updateSummary does.
            SmokeAware.snoozeHours = Integer.parseInt(prefs.getString(key, "1"));
            findPreference(key).setSummary(prefs.getString(key, "") + " " + getString(R.string.pref_description_snooze_hours));
            break;

        case "message":
            final Preference p;

            p = findPreference(key);

            // Same mapping as updateSummary: "1" to "6" pick messageTitles[0] to [5], and any
            // other value picks the first.
            switch (prefs.getString(key, ""))
            {
            case "1":
                p.setSummary(SettingActivity.messageTitles[0]);
                break;
            case "2":
                p.setSummary(SettingActivity.messageTitles[1]);
                break;
            case "3":
                p.setSummary(SettingActivity.messageTitles[2]);
                break;
            case "4":
                p.setSummary(SettingActivity.messageTitles[3]);
                break;
            case "5":
                p.setSummary(SettingActivity.messageTitles[4]);
                break;
            case "6":
                p.setSummary(SettingActivity.messageTitles[5]);
                break;
            default:
                p.setSummary(SettingActivity.messageTitles[0]);
                break;
            }
            break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The listener is registered only while the fragment is resumed; the summaries written in
        // onCreate cover the state it starts with.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Unregistering in onPause balances the registration in onResume, so the listener is never
        // added twice.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
