/*
 * Self-rescheduling task that updates the dashboard stats and then posts itself again on the
 * fragment's handler 500 ms later.
 */
package garsaro.smokeaware;

class DashboardRefreshTask implements Runnable {
    final DashboardFragment fragment;

    DashboardRefreshTask(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateStats();
        fragment.refreshHandler.postDelayed(this, 500);
    }
}
