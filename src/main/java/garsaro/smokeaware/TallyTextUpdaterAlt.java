/*
 * Does the same as TallyTextUpdater: writes the static remaining count into the fragment's
 * remaining label.
 */
package garsaro.smokeaware;

class TallyTextUpdaterAlt implements Runnable {
    final DashboardFragment fragment;

    TallyTextUpdaterAlt(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.remainingText.setText(String.valueOf(DashboardFragment.remaining));
    }
}
