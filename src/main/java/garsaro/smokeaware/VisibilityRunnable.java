/*
 * Runnable that applies a stored visibility constant to a layout, so the change can be posted to a
 * handler or view and made later on that thread.
 */
package garsaro.smokeaware;

import android.widget.LinearLayout;

class VisibilityRunnable implements Runnable {
    final DashboardFragment fragment;
    final LinearLayout layout;
    final int visibility;

    VisibilityRunnable(DashboardFragment fragment, LinearLayout layout, int visibility) {
        this.fragment = fragment;
        this.layout = layout;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        layout.setVisibility(visibility);
    }
}
