/*
 * Shows the preference fragment in place of the content view. It sets two statics first: this
 * activity as context, and the message titles from resources. Both keep the instance created last.
 */
package garsaro.smokeaware;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts SettingsFragment, which reads the message titles and this context.
 */
public class SettingActivity extends AppCompatActivity
{
    static String[] messageTitles;
    static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        messageTitles = getResources().getStringArray(R.array.pref_message_titles);
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
    }
}
