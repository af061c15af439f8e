/*
 * Builds the dashboard screen: cards for today's remaining allowance, time since the last logged
 * cigarette, estimated extra life, cigarettes not smoked and money saved, or a tutorial text when
 * no events exist. Every figure is computed from the shared state in SmokeAware: its events list,
 * its settings and its date formatter. updateRemaining stores the static allowance that
 * updateStats later reduces by today's events, so calling it first keeps that card current. A
 * Handler posts refreshTask 500 ms after onResume, and onPause, onDetach and onDestroy remove it
 * again. Some UI writes go through runOnUiThread with helper runnables that receive this fragment.
 */
package garsaro.smokeaware;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.ListIterator;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

public class DashboardFragment extends Fragment
{
    /**
     * Milliseconds between onResume and the first posted run of refreshTask.
     */
    private final int refreshDelay = 500;

    private View rootView;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * posted tasks run there.
     */
    final Handler refreshHandler = new Handler();
    /**
     * Assigned twice: onCreateView sets a ChartRefresher, then onViewCreated replaces it with a
     * DashboardRefreshTask, which is the task the handler posts and removes.
     */
    private Runnable refreshTask;
    int counter = 0;
    private LinearLayout cardsHolder;
    private TextView tutorialText;
    TextView riskText;
    TextView remainingText;
    private TextView smokeFreeText;
    private TextView extraLifeText;
    private TextView rejectedText;
    private TextView savingsText;

    TextView extraRiskText;
    TextView extraRemainingText;
    private TextView extraSmokeFreeText;
    private TextView extraLifeDetailText;
    private TextView extraRejectedText;
    private TextView extraSavingsText;
    /**
     * Today's allowance before today's events are subtracted. Being static, it is shared by every
     * instance and outlives any single fragment; updateStats shows remaining minus today's count.
     */
    public static int remaining;
    /**
     * Set when the quit date has passed. updateStats then skips counting today's events, so the
     * status shows remaining as it stands, which is zero. Nothing in this class sets it back to
     * false.
     */
    private boolean noHistory = false;
    /**
     * Set in onCreateView; null for a default locale with no country, which has no currency.
     */
    private Currency currency;

    public DashboardFragment()
    {
        //required no-args constructor
    }
    public static DashboardFragment newInstance()
    {
        return new DashboardFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        bindViews(rootView);
        try
        {
            // Currency.getInstance throws IllegalArgumentException when the locale's country is
            // missing or has no supported currency.
            currency = Currency.getInstance(Locale.getDefault());
        }
        catch (final IllegalArgumentException e)
        {
            // No currency: the savings cards then show amounts without a symbol.
        }
        refreshTask = new ChartRefresher(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        refreshTask = new DashboardRefreshTask(this);
    }

    /**
     * Computes today's allowance into remaining. With events, a quit date in the past gives zero.
     * Otherwise the daily consumption is scaled by the share of the period, from the first event
     * to the quit date, that is still left. Without events it uses the full daily consumption and
     * shows the tutorial instead of the cards. SmokeAware.settings must be non-null here.
     */
    public void updateRemaining()
    {

        if(SmokeAware.events.size() > 0)
        {
            DateTime firstSmoke, quitDate;
            // Index 0 is taken as the first smoke, and the last index as the most recent event,
            // throughout this class.
            firstSmoke = SmokeAware.dateFormatter.parseDateTime(SmokeAware.events.get(0).getTime());
            quitDate = SmokeAware.dateFormatter.parseDateTime(SmokeAware.settings.getQuitDate());
            if(quitDate.isBeforeNow())
            {
                this.noHistory = true;
                remaining = 0;
                this.getActivity().runOnUiThread(new TallyTextUpdater(this)); //update ui
            }
            else
            {
                double totalDays = Days.daysBetween(firstSmoke, quitDate).getDays();
                double daysSinceFirstEvent = Days.daysBetween(DateTime.now(), quitDate).getDays();
                // totalDays spans the first event to the quit date, and the other variable
                // actually holds the days left from now to the quit date. Equal values, which
                // means no full day has passed (including both being zero), give the full share 1.
                // Otherwise 1 - (total - left) / total reduces to left / total. For example, 30
                // total days with 10 left gives 1 - 20/30 ≈ 0.333.
                if(totalDays == daysSinceFirstEvent)
                    daysSinceFirstEvent = 1;
                else daysSinceFirstEvent = 1 - ((totalDays - daysSinceFirstEvent) / totalDays);
                daysSinceFirstEvent *= SmokeAware.settings.getConsumption();
                // With a consumption of 20, 0.333 becomes 6.67, which the int cast truncates to 6.
                remaining = (int)daysSinceFirstEvent; //calc remaining allowance
                this.getActivity().runOnUiThread(new TallyTextUpdaterAlt(this));
            }
        }
        else
        {
            // With no events, the allowance is the full daily consumption and the cards give way
            // to the tutorial.
            remaining = SmokeAware.settings.getConsumption();
            cardsHolder.setVisibility(View.GONE);
            tutorialText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the rating card only when neither the crashed nor the rated flag is set and more than
     * 100 events exist. Both listeners receive the card, its title and both buttons.
     */
    final void showRatingPrompt()
    {
        if(!SmokeAware.prefs.getBoolean("crashed", false) && !SmokeAware.prefs.getBoolean("rated", false) && SmokeAware.events.size() > 100)
        {
            final LinearLayout rateCard = (LinearLayout) rootView.findViewById(R.id.rateCard);
            final TextView rateText = (TextView) rootView.findViewById(R.id.txtRateTitle);
            final Button noButton = (Button) rootView.findViewById(R.id.btnRateNo);
            final Button yesButton = (Button) rootView.findViewById(R.id.btnRateYes);
            rateCard.setVisibility(View.VISIBLE);
            noButton.setOnClickListener(new RatingPromptClickListener(this, rateText, noButton, yesButton, rateCard));
            yesButton.setOnClickListener(new RatingFeedbackClickListener(this, rateText, noButton, yesButton, rateCard));
        }
    }

    /**
     * Posts the visibility change through runOnUiThread, so a caller on a background thread does
     * not touch the view directly.
     */
    final void animateCard(final LinearLayout card, final int visibility)
    {
        this.getActivity().runOnUiThread(new VisibilityRunnable(this, card, visibility));
    }



    /**
     * Recomputes every card from the event list and the settings. Most views are written directly
     * here, so it must run on the UI thread; only the craving level and the status text go through
     * runOnUiThread. Any exception is printed, and the views not yet reached keep their previous
     * text.
     */
    final void updateStats()  //refresh dashboard ui
    {
        try
        {
            int dailyCounter = 0;
            if(SmokeAware.events.size() > 0)
            {
                // Leaves the tutorial state once events exist. A holder that is INVISIBLE rather
                // than GONE matches neither check, so both views stay as they are.
                if(cardsHolder.getVisibility() == View.GONE)
                {
                    cardsHolder.setVisibility(View.VISIBLE);
                }
                if(cardsHolder.getVisibility() == View.VISIBLE)
                {
                    tutorialText.setVisibility(View.GONE);
                }



                DateTime last;
                long secs, mins, hrs, days;
                double cigsPerDay, cigsPerSec, cigsPerMin, smokeFreeSeconds, costPerCigarette;
                last = SmokeAware.dateFormatter.parseDateTime(SmokeAware.events.get(SmokeAware.events.size() - 1).getTime());
                secs = Seconds.secondsBetween(last,DateTime.now()).getSeconds();
                mins = Minutes.minutesBetween(last, DateTime.now()).getMinutes();
                hrs = Hours.hoursBetween(last, DateTime.now()).getHours();
                days = Days.daysBetween(last, DateTime.now()).getDays();
                // Rates derived from the daily consumption: per second divides by 86400 and per
                // minute by 1440. For example, 20 a day is about 0.000231 per second.
                cigsPerDay = (double) SmokeAware.settings.getConsumption();
                cigsPerSec = (double) SmokeAware.settings.getConsumption() / 86400;
                cigsPerMin = (double) SmokeAware.settings.getConsumption() / 1440;
                costPerCigarette = SmokeAware.settings.getPrice() / SmokeAware.settings.getQuantity();
                final DecimalFormat df = new DecimalFormat("0.00");
                getActivity().runOnUiThread(new CravingsLevelUpdater(this));
                if(!this.noHistory) { //count today's events, newest first
                    ListIterator<EventRecord> listIterator = SmokeAware.events.listIterator(SmokeAware.events.size());
                    while (listIterator.hasPrevious())
                    {
                        EventRecord curr = listIterator.previous();
                        // Counting stops at the first event not dated today, so the result depends
                        // on the list being in time order. SmokeAware.remainingMessage instead
                        // scans the whole list.
                        if (LocalDate.parse(curr.getTime(), SmokeAware.dateFormatter).isEqual(LocalDate.now()))
                        {
                            dailyCounter++;
                        }
                        else
                            break;
                    }
                }
                // The result can go negative when today's events exceed the allowance; an
                // allowance of 6 with 8 events today shows -2.
                final String text = String.valueOf(remaining - dailyCounter);
                getActivity().runOnUiThread(new StatusTextUpdater(this, text));

                String main = "";
                String extra = "";
                // Example: a last event 98400 s ago gives days = 1. Removing the day leaves 12000
                // s, which is 3 hr with 1200 s left, or 20 min. The result is "1 days" with the
                // detail "3 hr  20 min".
                if(days > 0)
                {
                    main += String.valueOf(days);
                    main += " days";
                    secs = secs - (86400 * days);
                    if(secs >= 3600)
                    {
                        //get number of hours in smoke-free time
                        int hr = (int) secs / 3600;
                        extra += String.valueOf(hr);
                        extra += " hr  ";
                        secs = secs - (3600 * hr);
                    }
                    if(secs >= 60)
                    {
                        extra += String.valueOf(secs / 60);
                        extra += " min";
                    }
                }
                else if(hrs > 0)
                {
                    // Under a day, the main text is whole hours and the detail is the minutes and
                    // seconds left over.
                    main += String.valueOf(hrs);
                    main = main + " hr";
                    secs = secs - (3600 * hrs);
                    if(secs >= 60)
                    {
                        //get number of mins in smoke-free time
                        int minute = (int) secs / 60;
                        extra += String.valueOf(minute);
                        extra += " min  ";
                        secs = secs - (60 * minute);
                    }
                    if(secs > 0)
                    {
                        extra += (int)secs;
                        extra += " sec";
                    }
                }
                else if(mins > 0)
                {
                    // Under an hour, the main text is minutes and the detail is the leftover
                    // seconds.
                    main += String.valueOf(mins);
                    main += " min";
                    secs = secs - (60 * mins);
                    if(secs > 0)
                    {
                        extra += String.valueOf((int)secs);
                        extra += " sec";
                    }
                }
                else if(secs > 0)
                {
                    // Under a minute only the main text is set; at zero seconds both strings stay
                    // empty.
                    main = String.valueOf((int)secs);
                    main += " sec";
                }
                smokeFreeText.setText(main);
                extraSmokeFreeText.setText(extra);

                //EXTRA LIFE ALGORITHM
                secs = (Seconds.secondsBetween(last,DateTime.now()).getSeconds()) / 4;
                // Extra life is a quarter of the smoke-free time, and each unit is taken from that
                // quarter. For example, 8 h smoke-free gives 7200 s, 120 min, 2 hr and 0 days, so
                // the hour branch shows "2 hr".
                mins = (secs / 60);
                hrs = ((secs / 60) / 60);
                days = (((secs / 60) / 60) / 24);
                main = "";
                extra = "";
                // The day branch needs both a positive consumption and at least one whole day. The
                // hour branch checks hours alone, while the minute and second branches again need
                // a positive consumption. With zero consumption and a quarter of a day or more,
                // the total is therefore shown in hours.
                if((cigsPerDay * days) > 0)
                {
                    // The cast happens before the division, and the quotient equals days here.
                    main += String.valueOf((int)secs / 86400);
                    main += " days";
                    secs = secs - (86400 * days);
                    if(secs >= 3600)
                    {
                        //get number of hours
                        int hr = (int) secs / 3600;
                        extra += String.valueOf(hr);
                        extra += " hr  ";
                        secs = secs - (3600 * hr);
                    }
                    if(secs >= 60)
                    {
                        extra += String.valueOf((int) secs / 60);
                        extra += " min";
                    }
                }
                else if(hrs > 0)
                {
                    main += String.valueOf((int)secs / 3600);
                    main = main + " hr";
                    secs = secs - (3600 * hrs);
                    if(secs >= 60)
                    {
                        //get number of mins
                        int minute = (int) secs / 60;
                        extra += String.valueOf(minute);
                        extra += " min  ";
                        secs = secs - (60 * minute);
                    }
                    if(secs > 0)
                    {
                        extra += (int)secs;
                        extra += " sec";
                    }
                }
                else if((mins * cigsPerMin) > 0)
                {
                    main += String.valueOf((int)secs / 60);
                    main += " min";
                    secs = secs - (60 * mins);
                    // After whole minutes are removed the remainder is never negative, so a zero
                    // remainder still prints "0 sec".
                    if(secs >= 0)
                    {
                        extra += String.valueOf((int)secs);
                        extra += " sec";
                    }
                }
                else if((secs * cigsPerSec) > 0)
                {
                    main = String.valueOf((int)secs);
                    main += " sec";
                }



                extraLifeText.setText(main);
                extraLifeDetailText.setText(extra);



                // Elapsed seconds times the per-second rate, truncated. For example, 13 h at 20 a
                // day is 46800 × 20 / 86400 ≈ 10.8, shown as 10.
                final int smokeless = (int) ((long)Seconds.secondsBetween(last,DateTime.now()).getSeconds() * cigsPerSec);
                rejectedText.setText(String.valueOf(smokeless));
                final LocalDate lastSmoked = LocalDate.parse(SmokeAware.events.get(SmokeAware.events.size() - 1).getTime(), SmokeAware.dateFormatter);


                // Uses the default locale's long date pattern with Joda's toString. If the
                // DateFormat is not a SimpleDateFormat, the cast throws ClassCastException, which
                // the catch below handles.
                String pattern = (((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()))).toLocalizedPattern();
                extraRejectedText.setText(lastSmoked.toString(pattern));
                smokeFreeSeconds = Seconds.secondsBetween(last,DateTime.now()).getSeconds();
                // With no currency, amounts are shown without a symbol.
                String symbol = currency != null ? currency.getSymbol(Locale.getDefault()) : "";
                // Cost since the last event at the configured rate. For example, a cost per
                // cigarette of 0.5 at 20 a day over one smoke-free day gives 20 cigarettes, shown
                // as 10.00.
                final String value = symbol + df.format(costPerCigarette * cigsPerSec * smokeFreeSeconds);
                savingsText.setText(value);
                // Money the configured rate would have cost since the first event, minus the cost
                // of every logged cigarette. For example, 10 days at 20 a day and 0.5 each gives
                // 100.00; minus 150 events × 0.5 = 75.00, that leaves 25.00. The result can be
                // negative.
                final String extraValue = symbol + df.format((Seconds.secondsBetween(SmokeAware.dateFormatter.parseDateTime(SmokeAware.events.get(0).getTime()),DateTime.now()).getSeconds() * (costPerCigarette * cigsPerSec)) - (SmokeAware.events.size() * costPerCigarette));
                extraSavingsText.setText(extraValue); //update savings text
            }
            else
            {
                cardsHolder.setVisibility(View.GONE);
                tutorialText.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        // Runs one ChartRefresher immediately, then schedules refreshTask after refreshDelay.
        new ChartRefresher(this).run();
        refreshHandler.postDelayed(refreshTask, refreshDelay); //start data refresher
        super.onResume();
    }

    @Override
    public void onDetach()
    {
        // onPause, onDetach and onDestroy each remove any pending post of refreshTask; removing
        // one that is not queued has no effect.
        refreshHandler.removeCallbacks(refreshTask);
        super.onDetach();
    }

    @Override
    public void onDestroy()
    {
        refreshHandler.removeCallbacks(refreshTask);
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        refreshHandler.removeCallbacks(refreshTask);
        super.onPause();
    }

    /**
     * Looks up every view in the inflated layout and gives each of the six card containers its own
     * explanation click listener. onCreateView calls it before any update method reads these
     * fields.
     */
    private void bindViews(View rootView)
    {
        tutorialText = (TextView) rootView.findViewById(R.id.txtTutorial);
        cardsHolder = (LinearLayout) rootView.findViewById(R.id.cardsHolder);
        RelativeLayout rel1 = (RelativeLayout) rootView.findViewById(R.id.dashboard_rel1);
        RelativeLayout rel2 = (RelativeLayout) rootView.findViewById(R.id.dashboard_rel2);
        RelativeLayout rel3 = (RelativeLayout) rootView.findViewById(R.id.dashboard_rel3);
        RelativeLayout rel4 = (RelativeLayout) rootView.findViewById(R.id.dashboard_rel4);
        RelativeLayout rel5 = (RelativeLayout) rootView.findViewById(R.id.dashboard_rel5);
        RelativeLayout rel6 = (RelativeLayout) rootView.findViewById(R.id.dashboard_rel6);
        riskText = (TextView) rootView.findViewById(R.id.txtDataRisk);
        remainingText = (TextView) rootView.findViewById(R.id.txtDataRemaining);
        smokeFreeText = (TextView) rootView.findViewById(R.id.txtDataSmokeFree);
        extraLifeText = (TextView) rootView.findViewById(R.id.txtDataExtraLife);
        rejectedText = (TextView) rootView.findViewById(R.id.txtDataRejected);
        savingsText = (TextView) rootView.findViewById(R.id.txtDataSavings);
        extraRiskText = (TextView) rootView.findViewById(R.id.txtExtraRisk);
        extraRemainingText = (TextView) rootView.findViewById(R.id.txtExtraDataRemaining);
        extraSmokeFreeText = (TextView) rootView.findViewById(R.id.txtExtraDataSmokeFree);
        extraLifeDetailText = (TextView) rootView.findViewById(R.id.txtExtraDataExtraLife);
        extraRejectedText = (TextView) rootView.findViewById(R.id.txtExtraDataRejected);
        extraSavingsText = (TextView) rootView.findViewById(R.id.txtExtraDataSavings);
        rel1.setOnClickListener(new DashboardExplanation1ClickListener(this));
        rel2.setOnClickListener(new DashboardExplanation2ClickListener(this));
        rel3.setOnClickListener(new DashboardExplanation3ClickListener(this));
        rel4.setOnClickListener(new DashboardExplanation4ClickListener(this));
        rel5.setOnClickListener(new DashboardExplanation5ClickListener(this));
        rel6.setOnClickListener(new DashboardExplanation6ClickListener(this));
    }
}
