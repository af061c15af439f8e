/*
 * UI runnable that shows the dashboard's static remaining count in the remaining label as plain
 * text.
 */
package garsaro.smokeaware;

class TallyTextUpdater implements Runnable {
    final DashboardFragment fragment;

    TallyTextUpdater(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.remainingText.setText(String.valueOf(DashboardFragment.remaining));
    }
}
