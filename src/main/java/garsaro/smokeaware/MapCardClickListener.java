/*
 * Click handler for the map card that does the same as the map button, starting MapActivity
 * through the fragment.
 */
package garsaro.smokeaware;

import android.content.Intent;
import android.view.View;

class MapCardClickListener implements android.view.View.OnClickListener {
    final ProgressFragment fragment;

    MapCardClickListener(ProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent mapIntent = new Intent(SmokeAware.appContext, MapActivity.class);
        fragment.startActivity(mapIntent);
    }
}
