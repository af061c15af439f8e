/*
 * Refreshes the dashboard in a fixed order when run: remaining count, then stats, then the rating
 * prompt.
 */
package garsaro.smokeaware;

class ChartRefresher implements Runnable
{
    final DashboardFragment chart;

    ChartRefresher(final DashboardFragment chart)
    {
        this.chart = chart;
    }

    @Override
    public void run()
    {
        chart.updateRemaining();
        chart.updateStats();
        chart.showRatingPrompt();
    }
}
