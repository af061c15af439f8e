/*
 * Positive-button handler for the GPS dialog that opens the system location-source settings screen
 * through the context held by the LocationService that built the dialog.
 */
package garsaro.smokeaware;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    final LocationService service;

    LocationSettingsClickListener(LocationService service) {
        this.service = service;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        service.context.startActivity(intent);
    }
}
