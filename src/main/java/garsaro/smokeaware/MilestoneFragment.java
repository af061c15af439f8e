/*
 * Shows ten health milestones as cards, each with a progress bar, a percentage, a time-remaining
 * label and a hidden extra text that a tap toggles. onCreateView binds the views into five
 * parallel arrays indexed 0 to 9 and loads the matching timeouts in seconds; elapsed time runs
 * from the time of the last record in SmokeAware.events to now. onViewCreated marks completed
 * milestones, saves the highest one and creates the ticker. onResume then starts the ticker so
 * updateProgress reruns every two seconds, and onPause, onDetach and onDestroy cancel it.
 */
package garsaro.smokeaware;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class MilestoneFragment extends Fragment
{
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it; the ticker
     * and the lifecycle methods share it to schedule and cancel refreshes.
     */
    final Handler handler = new Handler();

    /**
     * Parallel arrays: entry i of each belongs to card i, and healthTimeouts[i] holds that
     * milestone's target in seconds as a string.
     */
    RoundCornerProgressBar[] progressBars;
    TextView[] percentViews;
    TextView[] timeViews;
    TextView[] extraViews;
    LinearLayout[] cardViews;
    String[] healthTimeouts;

    /**
     * Created in onViewCreated, which the fragment lifecycle runs before onResume posts it.
     */
    private Runnable updateTask;

    /**
     * Takes no arguments; all data comes from the static SmokeAware state.
     */
    public static MilestoneFragment newInstance()
    {
        return new MilestoneFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The lookups below expect the layout to hold ids numbered 0 to 9, and the arrays and both
        // loops are fixed at ten, so adding a card means growing all of them together.
        View fragmentView = inflater.inflate(R.layout.fragment_milestone, container, false);
        cardViews = new LinearLayout[10];
        percentViews = new TextView[10];
        timeViews = new TextView[10];
        progressBars = new RoundCornerProgressBar[10];
        extraViews = new TextView[10];
        // Must supply at least ten entries, read by index in both loops, and each must parse as an
        // integer for updateProgress.
        healthTimeouts = SmokeAware.appContext.getResources().getStringArray(R.array.health_timeouts);


        this.cardViews[0] = (LinearLayout) fragmentView.findViewById(R.id.card0);
        this.cardViews[1] = (LinearLayout) fragmentView.findViewById(R.id.card1);
        this.cardViews[2] = (LinearLayout) fragmentView.findViewById(R.id.card2);
        this.cardViews[3] = (LinearLayout) fragmentView.findViewById(R.id.card3);
        this.cardViews[4] = (LinearLayout) fragmentView.findViewById(R.id.card4);
        this.cardViews[5] = (LinearLayout) fragmentView.findViewById(R.id.card5);
        this.cardViews[6] = (LinearLayout) fragmentView.findViewById(R.id.card6);
        this.cardViews[7] = (LinearLayout) fragmentView.findViewById(R.id.card7);
        this.cardViews[8] = (LinearLayout) fragmentView.findViewById(R.id.card8);
        this.cardViews[9] = (LinearLayout) fragmentView.findViewById(R.id.card9);

        this.percentViews[0] = (TextView) fragmentView.findViewById(R.id.percent_health_0);
        this.percentViews[1] = (TextView) fragmentView.findViewById(R.id.percent_health_1);
        this.percentViews[2] = (TextView) fragmentView.findViewById(R.id.percent_health_2);
        this.percentViews[3] = (TextView) fragmentView.findViewById(R.id.percent_health_3);
        this.percentViews[4] = (TextView) fragmentView.findViewById(R.id.percent_health_4);
        this.percentViews[5] = (TextView) fragmentView.findViewById(R.id.percent_health_5);
        this.percentViews[6] = (TextView) fragmentView.findViewById(R.id.percent_health_6);
        this.percentViews[7] = (TextView) fragmentView.findViewById(R.id.percent_health_7);
        this.percentViews[8] = (TextView) fragmentView.findViewById(R.id.percent_health_8);
        this.percentViews[9] = (TextView) fragmentView.findViewById(R.id.percent_health_9);

        this.progressBars[0] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_0);
        this.progressBars[1] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_1);
        this.progressBars[2] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_2);
        this.progressBars[3] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_3);
        this.progressBars[4] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_4);
        this.progressBars[5] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_5);
        this.progressBars[6] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_6);
        this.progressBars[7] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_7);
        this.progressBars[8] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_8);
        this.progressBars[9] = (RoundCornerProgressBar) fragmentView.findViewById(R.id.bar_health_9);

        this.timeViews[0] = (TextView) fragmentView.findViewById(R.id.time_health_0);
        this.timeViews[1] = (TextView) fragmentView.findViewById(R.id.time_health_1);
        this.timeViews[2] = (TextView) fragmentView.findViewById(R.id.time_health_2);
        this.timeViews[3] = (TextView) fragmentView.findViewById(R.id.time_health_3);
        this.timeViews[4] = (TextView) fragmentView.findViewById(R.id.time_health_4);
        this.timeViews[5] = (TextView) fragmentView.findViewById(R.id.time_health_5);
        this.timeViews[6] = (TextView) fragmentView.findViewById(R.id.time_health_6);
        this.timeViews[7] = (TextView) fragmentView.findViewById(R.id.time_health_7);
        this.timeViews[8] = (TextView) fragmentView.findViewById(R.id.time_health_8);
        this.timeViews[9] = (TextView) fragmentView.findViewById(R.id.time_health_9);

        this.extraViews[0] = (TextView) fragmentView.findViewById(R.id.extra_health_0);
        this.extraViews[1] = (TextView) fragmentView.findViewById(R.id.extra_health_1);
        this.extraViews[2] = (TextView) fragmentView.findViewById(R.id.extra_health_2);
        this.extraViews[3] = (TextView) fragmentView.findViewById(R.id.extra_health_3);
        this.extraViews[4] = (TextView) fragmentView.findViewById(R.id.extra_health_4);
        this.extraViews[5] = (TextView) fragmentView.findViewById(R.id.extra_health_5);
        this.extraViews[6] = (TextView) fragmentView.findViewById(R.id.extra_health_6);
        this.extraViews[7] = (TextView) fragmentView.findViewById(R.id.extra_health_7);
        this.extraViews[8] = (TextView) fragmentView.findViewById(R.id.extra_health_8);
        this.extraViews[9] = (TextView) fragmentView.findViewById(R.id.extra_health_9);
        // Each listener keeps its own card index, so a tap toggles only that card's extra view.
        for (int i = 0; i < 10; i++) {
            this.cardViews[i].setOnClickListener(new CardClickListener(this, i));
        }
        LinearLayout container_r = (LinearLayout) fragmentView.findViewById(R.id.container);
        // Enabling CHANGING makes the container animate its own size change when an extra view is
        // shown or hidden, not only the child appearing.
        container_r.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        // Fills the cards once now so they are not blank until the first two-second tick.
        updateProgress();

        return fragmentView;


    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no records there is no start time, so nothing is marked and no milestone is stored.
        if (SmokeAware.events.size() > 0) {
            EventRecord latest = SmokeAware.events.get(SmokeAware.events.size() - 1);
            // hours receives the whole seconds elapsed since the latest record's time, parsed with
            // the shared formatter.
            double hours = Seconds.secondsBetween(
                    SmokeAware.dateFormatter.parseDateTime(latest.getTime()),
                    new DateTime()
            ).getSeconds();
            int progress;
            int max = 0;
            // Walks indices 9 down to 1, recolouring each milestone past its timeout; max ends as
            // the highest such index, or 0 if none. Example: 5000 seconds elapsed with timeouts
            // 1200 at index 1 and 4000 at index 2 gives progress 416 and 125, so max is 2.
            for (int i = 9; i > 0; i--) {
                progress  = (int) ((hours / (Double.parseDouble(healthTimeouts[i])) * 100));
                // Strictly over 100, so a milestone exactly at its timeout is not marked here; the
                // int cast truncates, so 1199 of 1200 seconds gives 99.
                if (progress > 100) {
                    percentViews[i].setText(getResources().getString(R.string.health_complete));
                    progressBars[i].setProgressColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    if (i > max) {
                        max = i;
                    }
                }
            }
            // apply writes asynchronously: the value is visible in memory at once and reaches disk
            // later.
            SmokeAware.prefs.edit().putInt("latestMilestone", max).apply();
        }

        updateTask = new ProgressTicker(this);
    }

    /**
     * Recomputes every card from elapsed seconds: the bar and percentage from seconds divided by
     * timeout times 100, and the label from the seconds still left, shown in the largest unit that
     * fits. Called from onCreateView and by the ticker every two seconds.
     */
    public void updateProgress()
    {
        // Any exception, such as a timeout that is not an integer or an unparsable stored time, is
        // printed and ends this refresh, leaving the later cards as they were.
        try {
            if (SmokeAware.events.size() > 0) {
                EventRecord latest = SmokeAware.events.get(SmokeAware.events.size() - 1);
                double hours = Seconds.secondsBetween(
                        SmokeAware.dateFormatter.parseDateTime(latest.getTime()),
                        new DateTime()
                ).getSeconds();
                String percent;
                int progress;
                // Example: timeout 1200 and 600 seconds elapsed give progress 50, text "50 %", and
                // 600 seconds left, shown as 10 minutes remaining.
                for (int i = 0; i < 10; i++) {
                    progress = (int) ((hours / (Double.parseDouble(healthTimeouts[i])) * 100));
                    // Completed cards get the complete text and the primary colour; the bar still
                    // receives the uncapped progress below, such as 250.
                    if (progress > 100) {
                        percent = getResources().getString(R.string.health_complete);
                        percentViews[i].setText(percent);
                        progressBars[i].setProgressColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                    } else {
                        percent = String.valueOf(progress) + " %";
                        percentViews[i].setText(percent);
                    }
                    progressBars[i].setProgress(progress);
                    // Uses >= and an integer parse, unlike the > 100 check above, so at exactly
                    // the timeout the label says completed while the percentage shows 100 %.
                    if (hours >= (Integer.parseInt(healthTimeouts[i]))) {
                        timeViews[i].setText(SmokeAware.appContext.getResources().getString(R.string.health_time_completed));
                    } else {
                        // Seconds left, with elapsed seconds truncated to int; at least 1 here,
                        // since elapsed is below the timeout.
                        int secs = (Integer.parseInt(healthTimeouts[i])) - ((int) hours);
                        String text;
                        // Each branch divides by its unit and truncates: 60 seconds per minute,
                        // 3600 per hour, 86400 per day, 604800 per week and 2630000 per month, so
                        // 90000 seconds reads as 1 day.
                        if (secs < 60) {
                            text = String.valueOf(secs) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_seconds) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_remaining);
                            timeViews[i].setText(text);
                        } else if (secs >= 60 && secs < 3600) {
                            text = String.valueOf(secs / 60) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_minutes) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_remaining);
                            timeViews[i].setText(text);
                        } else if (secs >= 3600 && secs < 86400) {
                            text = String.valueOf(secs / 3600) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_hours) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_remaining);
                            timeViews[i].setText(text);
                        } else if (secs >= 86400 && secs < 604800) {
                            text = String.valueOf(secs / 86400) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_days) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_remaining);
                            timeViews[i].setText(text);
                        } else if (secs >= 604800 && secs < 2630000) {
                            text = String.valueOf(secs / 604800) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_weeks) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_remaining);
                            timeViews[i].setText(text);
                        } else if (secs >= 2630000) {
                            text = String.valueOf(secs / 2630000) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_months) +
                                    " " +
                                    SmokeAware.appContext.getResources().getString(R.string.health_time_remaining);
                            timeViews[i].setText(text);
                        }

                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onResume()
    {
        // Starts the refresh loop two seconds after resuming; ProgressTicker reposts itself from
        // then on.
        this.handler.postDelayed(this.updateTask, 2000L);
        super.onResume();
    }

    public void onDetach()
    {
        // Cancels the pending tick so the loop stops touching this fragment's views once it leaves
        // its activity.
        this.handler.removeCallbacks(this.updateTask);
        super.onDetach();
    }

    public void onDestroy()
    {
        // Cancelling again does nothing if no tick is pending.
        this.handler.removeCallbacks(this.updateTask);
        super.onDestroy();
    }

    public void onPause()
    {
        // Stopping on pause pairs with the post in onResume, so a resume does not stack a second
        // loop on a running one.
        this.handler.removeCallbacks(this.updateTask);
        super.onPause();
    }

}
