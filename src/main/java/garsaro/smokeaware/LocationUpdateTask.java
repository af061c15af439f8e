/*
 * Periodic tick that refreshes the notification and checks milestones. Once more than one event
 * exists, it stores a new prediction in the shared craving level. It then posts tickTask again
 * 5000 ms later.
 */
package garsaro.smokeaware;

import org.joda.time.DateTime;

// Runs every 5 seconds to update the predicted craving level
final class LocationUpdateTask implements Runnable {
    @Override
    public void run() {
        try {
            SmokeAware.showNotification();
            SmokeAware.checkMilestones();
            // With one event or none, no prediction is made here and cravingLevel keeps its last
            // value.
            if (SmokeAware.events.size() > 1) {
                // Real coordinates are passed only when gps_enabled (default true) and locationFixHeld
                // are both set; otherwise 0,0 is passed.
                if (SmokeAware.prefs.getBoolean("gps_enabled", true) && SmokeAware.locationFixHeld) {
                    // The predictor returns 0 or 1 as a double; the cast stores the int that the
                    // dashboard compares with 0.
                    SmokeAware.cravingLevel = (int) SmokeAware.cravingPredictor.predictCravings(SmokeAware.locationTracker.location.getLatitude(), SmokeAware.locationTracker.location.getLongitude(), DateTime.now());
                } else {
                    SmokeAware.cravingLevel = (int) SmokeAware.cravingPredictor.predictCravings(0, 0, DateTime.now());
                }
                if (SmokeAware.events.size() > 1) {
                    if (SmokeAware.prefs.getBoolean("gps_enabled", true) && SmokeAware.locationFixHeld) {
                        SmokeAware.cravingLevel = (int) SmokeAware.cravingPredictor.predictCravings(SmokeAware.locationTracker.location.getLatitude(), SmokeAware.locationTracker.location.getLongitude(), DateTime.now());
                    } else {
                        SmokeAware.cravingLevel = (int) SmokeAware.cravingPredictor.predictCravings(0, 0, DateTime.now());
                    }
                }
            } else if (SmokeAware.events.size() > 1) {
                SmokeAware.cravingPredictor.refresh();
            }
            // Runs only if nothing above threw; an exception skips the repost, so the tick stops.
            SmokeAware.mainHandler.postDelayed(SmokeAware.tickTask, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
