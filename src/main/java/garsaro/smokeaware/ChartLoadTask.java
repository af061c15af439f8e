/*
 * Builds one chart card for the progress screen from every stored event record. The fragment
 * creates the task and runs it with a chart type: 0 for the count chart, 1 for the savings chart
 * or 2 for the hour chart. doInBackground hands that type to loadChartData, which loads the
 * records and has the fragment fill the matching chart. The same type is returned and reaches
 * showChartCard through onPostExecute, which puts the chart into an inflated card and adds the
 * card to the fragment's container.
 */
package garsaro.smokeaware;

import android.os.AsyncTask;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

class ChartLoadTask extends AsyncTask
{
    final ProgressFragment fragment;

    /**
     * All three charts are built in the constructor, but each run fills and shows only the one
     * picked by its chart type.
     */
    BarChart consumptionChart;
    LineChart scheduleChart;
    BarChart moneyChart;

    /**
     * Holds every EventRecord that loadChartData read, for the fragment's setup methods.
     */
    List<EventRecord> events;

    /**
     * The charts are created here with the application context, so they exist before loadChartData
     * passes one of them to the fragment.
     */
    ChartLoadTask(final ProgressFragment fragment)
    {
        this.fragment = fragment;

        consumptionChart = new BarChart(SmokeAware.appContext);
        scheduleChart = new LineChart(SmokeAware.appContext);
        moneyChart = new BarChart(SmokeAware.appContext);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(final Object[] params)
    {
        // params[0] must be an Integer chart type; any other type makes the cast fail.
        return loadChartData((Integer) params[0]);
    }

    @Override
    protected void onPostExecute(final Object o)
    {
        showChartCard((Integer)o);

    }

    // region charts

    protected Integer loadChartData(final Integer... ints)
    {
        final Realm realm;

        realm = Realm.getDefaultInstance();

        // A new list is made on every call, so records from an earlier load do not remain in it.
        events = new ArrayList<>();

        events.addAll(realm.where(EventRecord.class).findAll());

        // Types 0, 1 and 2 pick the count, savings and hour setup; any other value sets no chart
        // up.
        switch (ints[0])
        {
        case 0:
            fragment.setupCountChart(consumptionChart, events);
            break;

        case 1:
            fragment.setupSavingsChart(moneyChart, events);
            break;

        case 2:
            fragment.setupHourChart(scheduleChart, events);
            break;
        }

        // The instance opened at the start of this method is closed only after the fragment's
        // setup call has returned.
        realm.close();

        // The type is returned unchanged so that showChartCard builds the matching card.
        return ints[0];
    }

    protected void showChartCard(final Integer chartType)
    {
        super.onPostExecute(chartType);

        final CardView card;

        // The card is inflated without being attached, so it joins the fragment's container only
        // in a matched case; for any other type it is dropped.
        card = (CardView) LayoutInflater.from(SmokeAware.appContext).inflate(
            R.layout.progress_card, fragment.cardContainer, false);

        final LinearLayout chartLayout;
        final TextView txtTitle;
        final TextView txtTip;
        final ViewGroup.MarginLayoutParams chartParams, explanationParams;

        chartLayout = (LinearLayout)card.findViewById(R.id.chart_container);

        txtTitle = (TextView) card.findViewById(R.id.txtTitle);
        txtTip = (TextView) card.findViewById(R.id.txtTip);

        chartParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        explanationParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

        // The chart gets 16 px of space above and below it inside the card.
        chartParams.setMargins(0, 16, 0, 16);
        explanationParams.setMargins(0, 16, 0, 0);

        switch (chartType)
        {
        case 0:
            txtTitle.setText(SmokeAware.appContext.getResources().getString(R.string.analysis_consumption_title_smoked));
            txtTip.setText(SmokeAware.appContext.getResources().getString(R.string.analysis_consumption_tip));

            chartLayout.addView(consumptionChart, chartParams);

            // The card joins the container only after its chart is in place, so it first appears
            // complete.
            fragment.cardContainer.addView(card);

            consumptionChart.invalidate();
            consumptionChart.a(1500);
            break;
        case 1:
            String title;

            title = SmokeAware.appContext.getResources().getString(R.string.analysis_money_title) + " ";

            // Periods 1, 2 and 3 add the week, month or year subtitle; any other value leaves the
            // title followed by a trailing space.
            switch (fragment.period)
            {
            case 1:
                title += SmokeAware.appContext.getResources().getString(R.string.analysis_money_subtitle_week);
                break;
            case 2:
                title += SmokeAware.appContext.getResources().getString(R.string.analysis_money_subtitle_month);
                break;
            case 3:
                title += SmokeAware.appContext.getResources().getString(R.string.analysis_money_subtitle_year);
                break;
            }

            txtTitle.setText(title);
            txtTip.setText(SmokeAware.appContext.getResources().getString(R.string.analysis_money_tip));

            chartLayout.addView(moneyChart, chartParams);

            fragment.cardContainer.addView(card);

            moneyChart.invalidate();
            moneyChart.a(1500);
            break;
        case 2:
            txtTitle.setText(SmokeAware.appContext.getResources().getString(R.string.analysis_schedule_title));
            txtTip.setText(SmokeAware.appContext.getResources().getString(R.string.analysis_schedule_tip));

            chartLayout.addView(scheduleChart, chartParams);

            fragment.cardContainer.addView(card);

            scheduleChart.notifyDataSetChanged();
            scheduleChart.a(1500);
            scheduleChart.invalidate();

            // The map card becomes visible only when the hour chart's card is shown.
            fragment.mapCard.setVisibility(View.VISIBLE);
            break;
        }
    }

    // endregion
}
