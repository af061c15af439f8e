// Stand-in: NotificationCompat.WearableExtender under its shrunk name; hands on to android.support.v4.app.NotificationCompat.WearableExtender.
package android.support.v4.app;

public class cj {
    private final NotificationCompat.WearableExtender extender = new NotificationCompat.WearableExtender();

    /** setContentIntentAvailableOffline */
    public cj a(boolean availableOffline) {
        extender.setContentIntentAvailableOffline(availableOffline);
        return this;
    }

    /** addAction */
    public cj a(NotificationCompat.Action action) {
        extender.addAction(action);
        return this;
    }

    /** The real WearableExtender, for bv.a(cj). */
    public NotificationCompat.WearableExtender extender() {
        return extender;
    }
}
