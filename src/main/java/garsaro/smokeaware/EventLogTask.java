/*
 * Appends one CSV row per run to events.arff, holding latitude, longitude, minute of day and a 0
 * label. When more than one event exists it retrains the predictor, and it then schedules itself
 * on the main handler.
 */
package garsaro.smokeaware;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

import org.joda.time.DateTime;

// Run every 1 minute to log events
final class EventLogTask implements Runnable {
    @Override
    public void run() {
        try {
            // Stays empty when GPS is enabled but locationFixHeld is false, so the append below writes
            // nothing.
            String dataPoint = "";
            if (SmokeAware.prefs.getBoolean("gps_enabled", true)) {
                if (SmokeAware.locationFixHeld) {
                    // Example: a fix at 40.1, -3.7 at 09:15 appends the row 40.1,-3.7,555,0.
                    dataPoint = String.valueOf(SmokeAware.locationTracker.location.getLatitude()) + "," + String.valueOf(SmokeAware.locationTracker.location.getLongitude()) +
                            "," + String.valueOf(DateTime.now().minuteOfDay().get()) + ",0\n";
                }
            } else {
                // With GPS logging switched off, coordinates are written as 0,0 so the row keeps
                // the four-column layout.
                dataPoint = "0,0," + String.valueOf(DateTime.now().minuteOfDay().get()) + ",0\n";
            }
            try {
                // MODE_APPEND keeps the earlier rows, so the file grows by one line per logged
                // run.
                FileOutputStream outputStream = SmokeAware.appContext.openFileOutput("events.arff", Context.MODE_APPEND);
                try {
                    outputStream.write(dataPoint.getBytes());
                } finally {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (SmokeAware.events.size() > 1) {
                SmokeAware.cravingPredictor.refresh();
            }
            // The repost sits inside the try, so an exception earlier in the run skips it and the
            // loop stops.
            SmokeAware.mainHandler.postDelayed(SmokeAware.backgroundTask, 1000 * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
