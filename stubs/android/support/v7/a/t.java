// Stand-in: AlertDialog.Builder under its shrunk name; hands on to android.support.v7.app.AlertDialog.Builder.
package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class t {
    private final AlertDialog.Builder builder;

    public t(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** setTitle */
    public t a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** setMessage */
    public t b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** setPositiveButton */
    public t a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton */
    public t b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** setCancelable */
    public t a(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /** create */
    public AlertDialog b() {
        return builder.create();
    }
}
