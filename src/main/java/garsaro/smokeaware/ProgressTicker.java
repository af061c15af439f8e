/*
 * Refreshes the fragment's milestone progress, then reposts itself on the fragment's handler two
 * seconds later.
 */
package garsaro.smokeaware;

class ProgressTicker implements Runnable {
    final MilestoneFragment fragment;
    ProgressTicker(MilestoneFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void run()
    {
        fragment.updateProgress();
        fragment.handler.postDelayed(this, 2000L);
    }
}
