/*
 * UI runnable that puts the given text in the remaining label and the static remaining count in
 * the extra label, so a remaining value of 3 shows "3".
 */
package garsaro.smokeaware;

class StatusTextUpdater implements Runnable {
    final DashboardFragment fragment;
    final String string;

    StatusTextUpdater(DashboardFragment fragment, String string) {
        this.fragment = fragment;
        this.string = string;
    }

    @Override
    public void run() {
        fragment.remainingText.setText(string);
        fragment.extraRemainingText.setText(String.valueOf(DashboardFragment.remaining));
    }
}
