package garsaro.smokeaware;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Home-screen widget: today's remaining count and an add button.
 */
public class AppWidgetProvider extends android.appwidget.AppWidgetProvider
{
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        SmokeAware.appContext = context.getApplicationContext();
        SmokeAware.initialise();
        // Before the first run stores a profile there is nothing to count.
        if(SmokeAware.settings != null)
            updateWidgets(context);
    }

    /**
     * Redraws every placed widget from SmokeAware's state.
     */
    public static void updateWidgets(Context context)
    {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        views.setTextViewText(R.id.widgetText, SmokeAware.remainingMessage());
        views.setOnClickPendingIntent(R.id.widgetAdd, PendingIntent.getActivity(context, 0,
                new Intent(context, AppWidgetAddActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, AppWidgetProvider.class)), views);
    }
}
