package garsaro.smokeaware;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.joda.time.Seconds;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

/**
 * Fragment that holds the progress user interface
 */

public class ProgressFragment extends Fragment {
    // The data period to display
    int period;
    /**
     * Cost of one unit: price divided by quantity, set in onCreateView. Each event on a day
     * subtracts this from that day's savings.
     */
    private double dailyCost;
    String currencySymbol;
    /**
     * Always two decimal places, e.g. 8.5 prints as 8.50. It is package-private because
     * CurrencyValueFormatter reads it, as it does currencySymbol.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Starting savings for a day with no events: dailyCost times the daily count, e.g. 0.50 × 20 =
     * 10.00.
     */
    private double dailySavings;
    // Labels for hour given by position in array
    private String[] hourLabels = {"00:00", "01:00", "02:00", "03:00", "04:00", "05:00",
            "06:00", "07:00", "08:00", "09:00", "10:00", "11:00",
            "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
            "18:00", "19:00", "20:00", "21:00", "22:00", "23:00",};
    // Get counts for charts
    private int[] hourCounts;
    /**
     * Package-private so the week, month and year listeners can recolour the tabs directly.
     */
    Button weekButton;
    Button monthButton;
    Button yearButton;
    LinearLayout cardContainer;
    CardView mapCard;

    /**
     * No arguments bundle is set; all state is built in onCreateView.
     */
    public static ProgressFragment newInstance() {
        ProgressFragment fragment = new ProgressFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance survives configuration changes, but onCreateView still runs again and
        // resets period to week.
        this.setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here: cardContainer and mapCard must be found before refreshCharts runs at the
     * end, because it hides and clears them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_progress, container, false);

        // Get the parent container of the charts
        cardContainer = (LinearLayout) v.findViewById(R.id.card_container);

        // Attempt to get the currency symbol of the default locale to display on savings chart
        try {
            // Currency.getInstance throws for a locale with no country or an unsupported one,
            // hence the catch.
            currencySymbol = Currency.getInstance(Locale.getDefault()).getSymbol(Locale.getDefault());
        } catch (Exception e) {
            // Amounts are then shown without a symbol.
            currencySymbol = "";
        }

        // Initialise data period as week and calculate cost and savings amounts
        period = 1;
        // For example, a price of 20 over a quantity of 10 gives 2 per unit.
        dailyCost = SmokeAware.settings.getPrice() / SmokeAware.settings.getQuantity();
        dailySavings = dailyCost * SmokeAware.settings.getConsumption();

        // Find tab buttons
        weekButton = (Button) v.findViewById(R.id.buttonWeek);
        monthButton = (Button) v.findViewById(R.id.buttonMonth);
        yearButton = (Button) v.findViewById(R.id.buttonYear);

        // Get map card
        mapCard = (CardView) v.findViewById(R.id.mapCard);

        // Setup click listeners of tab buttons
        weekButton.setOnClickListener(new WeekClickListener(this));
        // The month and year listeners set period to 2 and 3. These values must match the switch
        // cases in fillCountData and fillSavingsData.
        monthButton.setOnClickListener(new MonthClickListener(this));
        yearButton.setOnClickListener(new YearClickListener(this));

        // Setup click listeners on view map button and map card
        v.findViewById(R.id.mapButton).setOnClickListener(new MapButtonClickListener(this));
        // The card and the button both open MapActivity.
        mapCard.setOnClickListener(new MapCardClickListener(this));

        // Label month and year buttons with the current month and year
        monthButton.setText(DateTime.now().monthOfYear().getAsText());
        yearButton.setText(DateTime.now().year().getAsText());

        // Setup charts
        this.refreshCharts();

        return v;
    }

    /**
     * setupCountChart
     * set up chart that displays number of events over the selected period
     */
    public void setupCountChart(BarChart chart, List<EventRecord> records) {
        // Same setup as setupSavingsChart, except for the axis formatter and that all scaling is
        // disabled here. Data is filled last.
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // custom label formatting on the left axis
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setStartAtZero(true);
        // No left-axis labels; bar values are drawn above the bars instead.
        yAxis.setValueFormatter(new BlankAxisLabelFormatter(this));

        // set chart description to blank
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        // disable left axis lines so chart is clean
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        // disable x axis grid lines so chart is clean
        chart.getXAxis().setDrawGridLines(false);
        // disable data set legend colours /label
        chart.getLegend().setEnabled(false);
        // add offset at top so chart edges aren't cut off
        chart.setExtraTopOffset(15.f);
        // disable scaling
        chart.setScaleEnabled(false);
        // show value above bars
        chart.setDrawValueAboveBar(true);
        // disable right axis
        chart.getAxisRight().setEnabled(false);
        // allow scrolling
        chart.setTouchEnabled(true);
        chart.setHorizontalScrollBarEnabled(true);
        // add data
        fillCountData(chart, records);
    }

    /**
     * setupSavingsChart
     * set up chart that displays financial savings over the selected period
     */
    public void setupSavingsChart(BarChart chart, List<EventRecord> records) {
        // Only vertical scaling is turned off below, so horizontal pinch-zoom stays available on
        // this chart, unlike the count chart.
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // custom label formatting on the left axis
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setStartAtZero(true);
        // Empty left-axis labels; values appear above bars through CurrencyValueFormatter.
        yAxis.setValueFormatter(new BlankYAxisLabelFormatter(this));

        // set chart description to blank
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        // disable left axis lines so chart is clean
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        // show value above bars
        chart.setDrawValueAboveBar(true);
        // disable x axis grid lines so chart is clean
        chart.getXAxis().setDrawGridLines(false);
        // add offset at top so chart edges aren't cut off
        chart.setExtraTopOffset(15.f);
        // disable scaling
        chart.setScaleYEnabled(false);
        // disable data set legend colours /label
        chart.getLegend().setEnabled(false);
        // disable right axis
        chart.getAxisRight().setEnabled(false);
        // allow scrolling
        chart.setTouchEnabled(true);
        chart.setHorizontalScrollBarEnabled(true);
        fillSavingsData(chart, records);
    }

    /**
     * setupHourChart
     * set up chart that displays number of events throughout a day
     */
    public void setupHourChart(LineChart hourChart, List<EventRecord> records) {
        // show x axis labels along bottom
        XAxis xAxis = hourChart.getXAxis();
        // Touch is off and no visible range is set, so all 24 hours are always shown at once.
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // set chart description to blank
        hourChart.setDescription("");
        hourChart.setDrawGridBackground(false);
        // disable legend and right axis so chart is clean
        hourChart.getLegend().setEnabled(false);
        hourChart.getAxisRight().setEnabled(false);
        // disable x axis grid lines so chart is clean
        hourChart.getXAxis().setDrawGridLines(false);
        hourChart.setExtraLeftOffset(5.0f);
        // disable scaling
        hourChart.setScaleYEnabled(false);
        // disable left axis
        hourChart.getAxisLeft().setEnabled(false);
        // disable touch
        hourChart.setTouchEnabled(false);
        // add data
        fillHourData(hourChart, records);
        // Refresh the chart
        hourChart.notifyDataSetChanged();
    }

    /**
     * fillCountData
     * Fills the count graph with data
     *
     * @param barChart Chart to fill with data
     * @param records  List of events to plot
     */
    private void fillCountData(BarChart barChart, List<EventRecord> records) {
        // An empty list leaves the chart without data. Records must be in ascending date order:
        // index 0 is taken as the first event, and the backward scan stops at the first record
        // that is too old.
        if (records.size() > 0) {
            // labels are the descriptive label that corresponds to each entry (eg. "week")
            ArrayList<String> xLabels = new ArrayList<>();
            // list of chart entries (bars). Position in list corresponds to position in label array
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            // list of integers to represent colour of each bar
            ArrayList<Integer> barColors = new ArrayList<>();

            // Used in month and year modes to pick the starting position passed to barChart.a.
            DateTime firstEventDate = SmokeAware.dateFormatter.parseDateTime(records.get(0).getTime());
            /*
             * Get horizontal axis labels for counts
             */
            switch (period) {
                // Week: seven bars, one per day.
                case 1:
                    // Each bar as a day
                    // List of daily counts
                    ArrayList<Integer> dayCounts = new ArrayList<>();
                    // List of dates to compare with event records
                    ArrayList<LocalDate> dates = new ArrayList<>();

                    // i runs from 6 down to 0, so position 0 gets i = 6 and position 6 gets i = 0.
                    // xLabels, dates and dayCounts are appended together and stay aligned by
                    // position.
                    for (int i = 6; i > -1; i--) {
                        DateTime date = DateTime.now().minusDays(i);
                        xLabels.add(date.dayOfWeek().getAsShortText(Locale.getDefault()));
                        dates.add(LocalDate.now().minusDays(i));
                        dayCounts.add(0);
                    }

                    // List iterator that moves backwards through the record list
                    ListIterator<EventRecord> iterator = records.listIterator(records.size());
                    // Loop through record list backwards (most recent first)
                    recordLoop:
                    while (iterator.hasPrevious()) {
                        LocalDate eventDate = LocalDate.parse(iterator.previous().getTime(), SmokeAware.dateFormatter);

                        // No need to check further back if we have looped past the date range we
                        // are interested in
                        if (eventDate.isBefore(LocalDate.now().minusDays(7))) {
                            // Stopping here is correct only because every record before this one
                            // is older. In an unsorted list, events would be lost here.
                            break recordLoop;
                        }

                        // Assess whether event date belongs in any of the days we are interested in
                        int dayPosition = 0;
                        // Each event matches at most one of the seven dates; an event that matches
                        // none is skipped.
                        comparisonLoop:
                        while (dayPosition < 7) {
                            if (eventDate.equals(dates.get(dayPosition))) {
                                // Increment the count for that day
                                dayCounts.set(dayPosition, dayCounts.get(dayPosition) + 1);
                                break comparisonLoop;
                            }
                            dayPosition += 1;
                        }
                    }

                    // Add barEntries, taking the counts from the corresponding position in counts
                    // array
                    for (int i = 0; i < 7; i++) {
                        int day = i;
                        int count = dayCounts.get(day);
                        // The x index equals the list position, so bar i lines up with
                        // xLabels.get(i).
                        barEntries.add(new BarEntry(
                                (float) count, i));
                    }

                    break;
                case 2:
                    // Each bar as a day

                    DateTime today = new DateTime();
                    int daysInMonth = today.dayOfMonth().getMaximumValue();

                    // today is passed as the later bound and the 1st of this month, 00:00, as the
                    // earlier one, matching the parameter order of filterRecords.
                    List<EventRecord> notLastMonthRecords = filterRecords(today,
                            new DateTime(today.getYear(), today.getMonthOfYear(), 1, 0, 0), records);

                    // List of daily counts
                    ArrayList<Integer> monthCounts = new ArrayList<>();
                    // Only the first qualifying position triggers barChart.a, with the index one
                    // before it, clamped at 0. A first match at i = 5 passes 4.0; at i = 0 it
                    // passes 0.0.
                    boolean firstEventFound = false;

                    // Bar i is labelled from i + 1, so positions are 0-based and the values passed
                    // are 1-based.
                    for (int i = 0; i < daysInMonth; i++) {
                        DateTime day = DateTime.now().withDayOfMonth(i + 1);
                        xLabels.add(day.dayOfMonth().getAsShortText(Locale.getDefault()));
                        monthCounts.add(0);
                        if (!day.isAfterNow()) {
                            if (Seconds.secondsBetween(firstEventDate, day).getSeconds() > 0) {
                                if (!firstEventFound) {
                                    if (i > 0) {
                                        barChart.moveViewToX(i - 1);
                                    } else {
                                        barChart.moveViewToX(i);
                                    }
                                    firstEventFound = true;
                                }
                            }
                        }
                    }

                    // The record's day of this month minus 1 is the bar position, from 0 to
                    // daysInMonth − 1.
                    for (EventRecord record : notLastMonthRecords) {
                        monthCounts.set(
                                SmokeAware.dateFormatter.parseDateTime(record.getTime()).dayOfMonth().get() - 1,
                                monthCounts.get(SmokeAware.dateFormatter.parseDateTime(record.getTime()).dayOfMonth().get() - 1)
                                        + 1
                        );
                    }

                    // Add barEntries, taking the counts from the corresponding position in counts
                    // array
                    for (int i = 0; i < daysInMonth; i++) {
                        int count = monthCounts.get(i);
                        barEntries.add(new BarEntry(
                                (float) count, i));
                    }

                    break;
                // Year: twelve bars.
                case 3:
                    // Each bar as a month

                    DateTime today2 = new DateTime();

                    // Covers this year from 1 January, passed in the same later, earlier order.
                    List<EventRecord> notLastYearRecords = filterRecords(today2,
                            new DateTime(today2.getYear(), 1, 1, 0, 0), records);

                    // List of monthly counts
                    ArrayList<Integer> yearCounts = new ArrayList<>();
                    // Same rule as firstEventFound: the first qualifying position minus one,
                    // clamped at 0.
                    boolean firstEventFound2 = false;

                    for (int i = 0; i < 12; i++) {
                        DateTime month = DateTime.now().withMonthOfYear(i + 1);
                        xLabels.add(month.monthOfYear().getAsShortText(Locale.getDefault()));
                        yearCounts.add(0);
                        if (!month.isAfterNow()) {
                            if (Seconds.secondsBetween(firstEventDate, month).getSeconds() > 0) {
                                if (!firstEventFound2) {
                                    if (i > 0) {
                                        barChart.moveViewToX(i - 1);
                                    } else {
                                        barChart.moveViewToX(i);
                                    }
                                    firstEventFound2 = true;
                                }
                            }
                        }
                    }

                    for (EventRecord record : notLastYearRecords) {

                        // Expected to be 1 to 12. A value outside that range matches no slot, and
                        // the record is dropped rather than throwing.
                        int monthPosition = SmokeAware.dateFormatter.parseDateTime(record.getTime()).monthOfYear()
                                .get();

                        // Assess which month it belongs in (month of year starts at 1)
                        int monthNumber = 0;
                        // Adds at most once, at position monthPosition − 1; e.g. 3 goes to
                        // position 2.
                        while (monthNumber < 12) {
                            if (monthNumber == monthPosition - 1) {
                                yearCounts.set(monthNumber, yearCounts.get(monthNumber) + 1);
                            }
                            monthNumber += 1;
                        }
                    }

                    for (int i = 0; i < 12; i++) {
                        int count = yearCounts.get(i);
                        barEntries.add(new BarEntry(
                                (float) count, i));
                    }
            }

            // Setup bar set to be plotted on chart
            BarDataSet barDataSet =
                    new BarDataSet(barEntries, "");
            // A period other than 1, 2 or 3 arrives here with no entries and no labels.
            barDataSet.setValueTextColor(ContextCompat.getColor(getContext(), R.color.transparent_black));
            barDataSet.setValueTextSize(12f);
            // barColors only ever holds this one colour.
            barColors.add(ContextCompat.getColor(getContext(), R.color.blue_data));

            barDataSet.setColors(barColors);

            // custom value formatter to hide zero values
            barDataSet.setValueFormatter(new BarValueFormatter(this));
            barDataSet.setDrawValues(true);
            ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
            barDataSets.add(barDataSet);

            // Set chart data
            BarData barData =
                    new BarData(xLabels, barDataSets);
            barChart.setData(barData);

            // Called after setData, since the range is measured against the data's x extent. The 7
            // week bars all fit; month and year scroll horizontally.
            barChart.setVisibleXRangeMaximum(8f);
            barChart.setVisibleXRangeMinimum(7f);
        }
    }

    /**
     * fillSavingsData
     * Fills the chart with financial savings data
     *
     * @param barChart Chart to fill with data
     * @param records  List of events to plot
     */
    private void fillSavingsData(BarChart barChart, List<EventRecord> records) {
        // An empty list leaves the chart without data. The same ascending-order rule as
        // fillCountData applies.
        if (records.size() > 0) {
            // labels are the descriptive label that corresponds to each entry (eg. "week")
            ArrayList<String> xVals = new ArrayList<>();
            // list of chart entries (bars). Position in list corresponds to position in label array
            ArrayList<BarEntry> yVals = new ArrayList<>();
            // list of integers to represent colour of each bar
            ArrayList<Integer> barColors = new ArrayList<>();


            // Days and months before the first event start with no savings.
            DateTime firstEventDate = SmokeAware.dateFormatter.parseDateTime(records.get(0).getTime());

            /*
             * Get horizontal axis labels for savings
             */
            switch (period) {
                case 1:
                    // Each bar as a day
                    // List of daily savings
                    ArrayList<Double> dayCounts = new ArrayList<>();
                    // List of dates to compare with event records
                    ArrayList<LocalDate> dates = new ArrayList<>();

                    // Same order as the count chart: position 0 gets i = 6, position 6 gets i = 0.
                    for (int i = 6; i > -1; i--) {
                        DateTime date = DateTime.now().minusDays(i);
                        xVals.add(date.dayOfWeek().getAsShortText(Locale.getDefault()));
                        dates.add(LocalDate.now().minusDays(i));
                        // Positions passing the check against firstEventDate start at
                        // dailySavings, the others at 0.0.
                        if (Seconds.secondsBetween(firstEventDate, date).getSeconds() > 0) {
                            dayCounts.add(dailySavings);
                        } else {
                            dayCounts.add(0.0);
                        }
                    }

                    // List iterator that moves backwards through the record list
                    ListIterator<EventRecord> iterator = records.listIterator(records.size());
                    // Loop through record list backwards (most recent first)
                    recordLoop:
                    while (iterator.hasPrevious()) {
                        LocalDate eventDate = LocalDate.parse(iterator.previous().getTime(), SmokeAware.dateFormatter);

                        // No need to check further back if we have looped past the date range we
                        // are interested in
                        if (eventDate.isBefore(LocalDate.now().minusDays(7))) {
                            break recordLoop;
                        }

                        // Assess whether event date belongs in any of the days we are interested in
                        int dayPosition = 0;
                        comparisonLoop:
                        while (dayPosition < 7) {
                            if (eventDate.equals(dates.get(dayPosition))) {
                                // Decrement the saving for that day
                                dayCounts.set(dayPosition, dayCounts.get(dayPosition) - dailyCost);
                                // Floored at zero in week mode only. For example, 10.00 minus 25
                                // events at 0.50 would be −2.50 and is shown as 0.
                                if (dayCounts.get(dayPosition) < 0) {
                                    dayCounts.set(dayPosition, 0.0);
                                }
                                break comparisonLoop;
                            }
                            dayPosition += 1;
                        }
                    }

                    // Add barEntries, taking the savings from the corresponding position in the
                    // array
                    for (int i = 0; i < 7; i++) {
                        int day = i;
                        double count = dayCounts.get(day);
                        yVals.add(new BarEntry(
                                (float) count, i));
                    }

                    break;
                case 2:
                    // Each bar as a day

                    DateTime today = new DateTime();
                    int daysInMonth = today.dayOfMonth().getMaximumValue();

                    List<EventRecord> notLastMonthRecords = filterRecords(today,
                            new DateTime(today.getYear(), today.getMonthOfYear(), 1, 0, 0), records);

                    // List of daily savings
                    ArrayList<Double> monthCounts = new ArrayList<>();
                    // Same first-position rule as in fillCountData, but only positions that start
                    // at dailySavings trigger it.
                    boolean firstSavingFound = false;

                    for (int i = 0; i < daysInMonth; i++) {
                        DateTime day = DateTime.now().withDayOfMonth(i + 1);
                        xVals.add(day.dayOfMonth().getAsShortText(Locale.getDefault()));
                        // Every position gets exactly one entry, keeping monthCounts aligned with
                        // xVals.
                        if (!day.isAfterNow()) {
                            if (Seconds.secondsBetween(firstEventDate, day).getSeconds() > 0) {
                                monthCounts.add(dailySavings);
                                if (!firstSavingFound) {
                                    if (i > 0) {
                                        barChart.moveViewToX(i - 1);
                                    } else {
                                        barChart.moveViewToX(i);
                                    }
                                    firstSavingFound = true;
                                }
                            } else {
                                monthCounts.add(0.0);
                            }
                        } else {
                            monthCounts.add(0.0);
                        }
                    }

                    // Each event subtracts dailyCost with no floor, e.g. 10.00 − 3 × 0.50 = 8.50.
                    // A bar can go below zero, and CurrencyValueFormatter shows it as 0.00.
                    for (EventRecord record : notLastMonthRecords) {
                        monthCounts.set(
                                SmokeAware.dateFormatter.parseDateTime(record.getTime()).dayOfMonth().get() - 1,
                                monthCounts.get(SmokeAware.dateFormatter.parseDateTime(record.getTime()).dayOfMonth().get() - 1)
                                        - dailyCost
                        );
                    }

                    // Add barEntries, taking the savings from the corresponding position in the
                    // array
                    for (int i = 0; i < daysInMonth; i++) {
                        double count = monthCounts.get(i);
                        yVals.add(new BarEntry(
                                (float) count, i));
                    }
                    break;
                // Year: twelve bars.
                case 3:
                    // Each bar as a month

                    DateTime today2 = new DateTime();

                    List<EventRecord> notLastYearRecords = filterRecords(today2,
                            new DateTime(today2.getYear(), 1, 1, 0, 0), records);

                    // List of monthly savings
                    ArrayList<Double> yearCounts = new ArrayList<>();
                    boolean firstSavingFound2 = false;

                    for (int i = 0; i < 12; i++) {
                        DateTime month = DateTime.now().withMonthOfYear(i + 1);
                        xVals.add(month.monthOfYear().getAsShortText(Locale.getDefault()));
                        if (!month.isAfterNow()) {
                            if (Seconds.secondsBetween(firstEventDate, month).getSeconds() > 0) {
                                // Each month slot starts at one dailySavings amount, the same
                                // starting value as a single day.
                                yearCounts.add(dailySavings);
                                if (!firstSavingFound2) {
                                    if (i > 0) {
                                        barChart.moveViewToX(i - 1);
                                    } else {
                                        barChart.moveViewToX(i);
                                    }
                                    firstSavingFound2 = true;
                                }
                            } else {
                                yearCounts.add(0.0);
                            }
                        } else {
                            yearCounts.add(0.0);
                        }
                    }

                    for (EventRecord record : notLastYearRecords) {
                        // The month is picked by comparing its English abbreviation, whatever
                        // the default locale, to these twelve cases.
                        String stringMonth = SmokeAware.dateFormatter.parseDateTime(record.getTime()).
                                monthOfYear().getAsShortText(Locale.ENGLISH);

                        switch (stringMonth) {
                            case "Jan":
                                yearCounts.set(0, yearCounts.get(0) - dailyCost);
                                break;
                            case "Feb":
                                yearCounts.set(1, yearCounts.get(1) - dailyCost);
                                break;
                            case "Mar":
                                yearCounts.set(2, yearCounts.get(2) - dailyCost);
                                break;
                            case "Apr":
                                yearCounts.set(3, yearCounts.get(3) - dailyCost);
                                break;
                            case "May":
                                yearCounts.set(4, yearCounts.get(4) - dailyCost);
                                break;
                            case "Jun":
                                yearCounts.set(5, yearCounts.get(5) - dailyCost);
                                break;
                            case "Jul":
                                yearCounts.set(6, yearCounts.get(6) - dailyCost);
                                break;
                            case "Aug":
                                yearCounts.set(7, yearCounts.get(7) - dailyCost);
                                break;
                            case "Sep":
                                yearCounts.set(8, yearCounts.get(8) - dailyCost);
                                break;
                            case "Oct":
                                yearCounts.set(9, yearCounts.get(9) - dailyCost);
                                break;
                            case "Nov":
                                yearCounts.set(10, yearCounts.get(10) - dailyCost);
                                break;
                            case "Dec":
                                // Last case, so no break is needed.
                                yearCounts.set(11, yearCounts.get(11) - dailyCost);
                        }
                    }

                    for (int i = 0; i < 12; i++) {
                        double count = yearCounts.get(i);
                        yVals.add(new BarEntry(
                                (float) count, i));
                    }
            }

            // Setup bar set to be plotted on chart
            BarDataSet barDataSet =
                    new BarDataSet(yVals, "Savings");
            barDataSet
                    .setValueTextColor(ContextCompat.getColor(getContext(), R.color.transparent_black));
            barDataSet.setValueTextSize(10f);
            barColors.add(ContextCompat.getColor(getContext(), R.color.blue_data));

            barDataSet.setColors(barColors);
            barDataSet.setDrawValues(true);
            ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
            barDataSets.add(barDataSet);

            BarData barData =
                    new BarData(xVals, barDataSets);
            barDataSet.setValueFormatter(new CurrencyValueFormatter(this));
            barChart.setData(barData);
            // Same visible range rule as in fillCountData, set after setData.
            barChart.setVisibleXRangeMaximum(8);
            barChart.setVisibleXRangeMinimum(7);
        }
    }

    /**
     * fillHourData
     * Fills the hour graph with data
     *
     * @param hourChart Chart to fill with data
     * @param records   List of events to plot
     */
    private void fillHourData(LineChart hourChart, List<EventRecord> records) {
        // An empty list leaves both the chart and hourCounts untouched.
        if (records.size() > 0) {
            // Calculate counts: 24 zeroed counters, one per hour of the day
            hourCounts = new int[24];
            for (int i = 0; i < records.size(); i++) {
                // The value from each record's date indexes hourCounts and must lie between 0 and
                // 23, or the array access throws.
                hourCounts[SmokeAware.dateFormatter.parseDateTime(records.get(i).getTime()).getHourOfDay()] += 1;
            }

            // labels are the descriptive label that corresponds to each entry (eg. "hour")
            ArrayList<String> xVals = new ArrayList<>();

            // 24 different values, one for each hour of the day
            for (int i = 0; i < 24; i++) {
                // hourLabels has 24 entries, so the modulo never wraps.
                xVals.add(hourLabels[i % hourLabels.length]);
            }

            // list of chart entries. Position in list corresponds to position in label array
            ArrayList<Entry> yVals = new ArrayList<>();

            // add an entry to the list of entries, taking the correct count from the corresponding
            // array (hourCounts) position
            for (int i = 0; i < 24; i++) {
                int count = hourCounts[i];
                // The x index i pairs each count with hourLabels[i].
                yVals.add(new Entry((float) count, i));
            }

            // create data set
            LineDataSet hourDataSet =
                    new LineDataSet(yVals, "");
            hourDataSet.setColor(ContextCompat.getColor(getContext(), R.color.blue_data));
            hourDataSet.setLineWidth(0f);
            hourDataSet.setDrawCubic(true);
            hourDataSet.setDrawCircles(false);
            hourDataSet.setDrawFilled(true);
            hourDataSet.setFillAlpha(255);
            hourDataSet.setDrawValues(false);
            hourDataSet.setFillColor(ContextCompat.getColor(getContext(), R.color.blue_data));

            // create chart data using label array and data set
            LineData hourData =
                    new LineData(xVals, hourDataSet);
            hourData.setValueTextSize(8f);
            hourChart.setData(hourData);
        }
    }

    /*
     * Gets and sets the data for the charts on the progress screen
     */
    public void refreshCharts() {
        // Hide the map card
        mapCard.setVisibility(View.GONE);
        // Remove all other data cards
        while (cardContainer.getChildAt(0) != null) {
            // Removes from the front until empty, dropping every card before new ones load.
            cardContainer.removeViewAt(0);
        }

        // A new task is needed each time, since an AsyncTask instance can run only once. The
        // argument 0, 1 or 2 is the only thing that differs between the three.
        new ChartLoadTask(this).execute(0);
        new ChartLoadTask(this).execute(1);
        new ChartLoadTask(this).execute(2);

    }

    /**
     * filterRecords
     * Returns the list of records whose dates lie between the two given dates
     *
     * @param start Later bound of the range
     * @param end   Earlier bound of the range
     * @return List of records within the range
     */
    private List<EventRecord> filterRecords(DateTime start, DateTime end, List<EventRecord> records) {
        // Builds a new list in input order, so ascending order is kept. An empty input yields an
        // empty list.
        List<EventRecord> subList = new ArrayList<>();
        DateTime recordDate;

        for (EventRecord record : records) {
            recordDate = SmokeAware.dateFormatter.parseDateTime(record.getTime());

            if (!(recordDate.isBefore(end))) {
                if (!(recordDate.isAfter(start))) {
                    subList.add(record);
                }
            }
        }

        return subList;
    }
}
