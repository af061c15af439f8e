// Stand-in: AppCompatActivity under its shrunk name; extends android.support.v7.app.AppCompatActivity.
package android.support.v7.app;

import android.support.v4.app.ah;
import android.support.v7.widget.Toolbar;

public class r extends AppCompatActivity {
    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar, wrapped; null when the activity has no action bar. */
    public a g() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new a(bar);
    }

    /** getSupportFragmentManager, wrapped. */
    public ah f() {
        return new ah(getSupportFragmentManager());
    }
}
