// Stand-in: NotificationCompat.Builder under its shrunk name; hands on to android.support.v4.app.NotificationCompat.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bv {
    private final NotificationCompat.Builder builder;

    public bv(Context context) {
        builder = new NotificationCompat.Builder(context);
    }

    /** setSmallIcon */
    public bv a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    /** setContentTitle */
    public bv a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    /** setContentText */
    public bv b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** setCategory */
    public bv a(String category) {
        builder.setCategory(category);
        return this;
    }

    /** setContentIntent */
    public bv a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    /** setOngoing */
    public bv a(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    /** setAutoCancel */
    public bv b(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    /** setVibrate */
    public bv a(long[] pattern) {
        builder.setVibrate(pattern);
        return this;
    }

    /** addAction */
    public bv a(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
        return this;
    }

    /** extend */
    public bv a(cj extender) {
        builder.extend(extender.extender());
        return this;
    }

    /** build */
    public Notification b() {
        return builder.build();
    }
}
