/*
 * Looks up the device's location from the network or GPS provider and can prompt the user to open
 * location settings. The constructor calls requestLocation at once. That call records which
 * providers are on, registers this object for updates when a location permission is held, and
 * caches the last known fix in the location field. The listener callbacks are empty, so the field
 * changes only when requestLocation runs again. The alert dialog hands this object to
 * LocationSettingsClickListener and DialogCancelListener.
 */
package garsaro.smokeaware;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

public class LocationService extends Service implements LocationListener{

    /**
     * Last fix taken by requestLocation; null until a provider returns a cached location.
     */
    Location location;

    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    /**
     * True when either provider is enabled, even if no permission is held or no fix is cached.
     */
    boolean locationAvailable = false;

    final Context context;

    protected LocationManager locationManager;

    /**
     * The given context serves both the system-service lookup and the alert dialog.
     */
    public LocationService(Context context) {
        this.context = context;
        requestLocation();
    }

    public Location requestLocation() {
        locationManager = (LocationManager) context.getSystemService(Service.LOCATION_SERVICE);

        gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled && !networkEnabled) {
            locationAvailable = false;
        } else {
            locationAvailable = true;
            // Fine or coarse permission alone is enough; with neither, nothing is registered and
            // location keeps its previous value.
            if (ContextCompat.checkSelfPermission(SmokeAware.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(SmokeAware.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (networkEnabled) {
                    // Asks for updates no more often than every 60 seconds and 10 metres; this
                    // listener's callbacks ignore them.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 10, this);
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
                // The network provider is tried first; GPS is registered and read only when
                // location is still null, so a fix from an earlier call also skips GPS.
                if (gpsEnabled) {
                    if (location == null) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                    }
                }
            }
        }
        return location;
    }

    public boolean isLocationAvailable() {
        return locationAvailable;
    }

    /**
     * Needs a context that can host a dialog; the positive button opens location settings and the
     * negative one cancels the dialog.
     */
    public void showGpsAlert() {
        AlertDialog.Builder gpsDialog = new AlertDialog.Builder(context);
        gpsDialog.setTitle(context.getResources().getString(R.string.gps_alert_title));
        gpsDialog.setMessage(context.getResources().getString(R.string.gps_alert_message));
        gpsDialog.setPositiveButton(context.getResources().getString(R.string.gps_alert_positive), new LocationSettingsClickListener(this));
        gpsDialog.setNegativeButton(context.getResources().getString(R.string.gps_alert_negative), new DialogCancelListener(this));
        gpsDialog.show();
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onLocationChanged(Location location) { }

    @Override
    public void onProviderDisabled(String source){ }

    @Override
    public void onProviderEnabled(String source) { }

    @Override
    public void onStatusChanged(String source, int status, Bundle bundle) { }

}
