// Stand-in: the support ActionBar as r.g() returns it; hands on to android.support.v7.app.ActionBar.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setHomeAsUpIndicator */
    public void a(Drawable indicator) {
        bar.setHomeAsUpIndicator(indicator);
    }

}
