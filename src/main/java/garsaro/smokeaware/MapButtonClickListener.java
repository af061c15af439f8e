/*
 * Click handler for the view-map button that opens MapActivity from the progress fragment.
 */
package garsaro.smokeaware;

import android.content.Intent;
import android.view.View;

/*
 * Button listener to load MapActivity
 */
class MapButtonClickListener implements android.view.View.OnClickListener {
    final ProgressFragment fragment;

    MapButtonClickListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The application context only names the target class; the launch itself goes through the
        // fragment's startActivity.
        Intent mapIntent = new Intent(SmokeAware.appContext, MapActivity.class);
        fragment.startActivity(mapIntent);
    }
}
