// Stand-in: NotificationCompat.Action.Builder under its shrunk name; hands on to android.support.v4.app.NotificationCompat.Action.Builder.
package android.support.v4.app;

import android.app.PendingIntent;

public class bs {
    private final NotificationCompat.Action.Builder builder;

    public bs(int icon, CharSequence title, PendingIntent intent) {
        builder = new NotificationCompat.Action.Builder(icon, title, intent);
    }

    /** build */
    public NotificationCompat.Action a() {
        return builder.build();
    }
}
