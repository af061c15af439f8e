package garsaro.smokeaware;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The Add action of the reminder and the widget: the main screen logs the event once it is set
 * up, so this works when the app was not open.
 */
public class AppWidgetAddActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class).putExtra("add", true));
        finish();
    }
}
