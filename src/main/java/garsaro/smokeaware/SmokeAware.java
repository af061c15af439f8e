/*
 * Holds app-wide state in static fields, together with the routines that read it: the Realm
 * database, the loaded events list, the first user profile, the preferences and the notification
 * manager. initialise loads this state through appContext and starts the two periodic tasks.
 * logEvent records a cigarette in the list, in Realm and in an ARFF file, then refreshes the
 * craving predictor. showNotification and checkMilestones post notifications, and the methods
 * ending in Message build the one-line text chosen by the message preference. onCreate sets the
 * Realm default configuration that initialise opens.
 */
package garsaro.smokeaware;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NotificationCompat;

import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.Seconds;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class SmokeAware extends Application
{
    /**
     * Must be set before initialise, which reads resources, preferences and files through it.
     */
    public static Context appContext;
    public static SharedPreferences prefs;
    public static NotificationManager notificationManager;
    public static Realm realm;
    /**
     * logEvent dereferences this for the current position, so it must be set before an event is
     * logged.
     */
    public static LocationService locationTracker;
    /**
     * Event records held in memory; index 0 is treated as the first event and the last index as
     * the most recent. logEvent appends to this list and to Realm.
     */
    public static List<EventRecord> events;
    /**
     * The first stored UserProfile, or null when none exists. The message builders and
     * showNotification require it to be non-null.
     */
    public static UserProfile settings;
    public static boolean tracking;
    public static final Handler mainHandler = new Handler();
    /**
     * Minimum hours between craving popups, read from the snooze_period preference.
     */
    public static int snoozeHours = 1;
    public static boolean locationFixHeld = false;
    public static Runnable backgroundTask = new EventLogTask();
    public static Runnable tickTask = new LocationUpdateTask();
    public static CravingPredictor cravingPredictor;
    /**
     * Format of every stored event time and of lastNotification; all parsing and printing in this
     * file uses it.
     */
    public static DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("YYYY-MM-dd HH:mm:ss");
    /**
     * Milestone thresholds in seconds, stored as strings and parsed with Integer.parseInt in
     * checkMilestones.
     */
    public static String[] milestoneSeconds;
    /**
     * A value of 1 selects the high-craving message and allows the craving popup; any other value
     * counts as low.
     */
    public static int cravingLevel;
    /**
     * Purchase flag for the help screen's ad. No billing exists in this version, so nothing sets it.
     */
    public static boolean adsRemoved;

    /**
     * Loads the app state every class reads from appContext, which must be set first. The two
     * periodic tasks are posted only once, guarded by tracking.
     */
    public static void initialise()
    {
        // With readAgain false, the XML defaults are applied only if they have never been applied
        // before.
        PreferenceManager.setDefaultValues(appContext, R.xml.pref_general, false);
        prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // A non-numeric snooze_period throws NumberFormatException out of initialise.
        snoozeHours = Integer.parseInt(prefs.getString("snooze_period", "1"));
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        realm = Realm.getDefaultInstance();
        // Copied into an ArrayList so that events can be appended in memory.
        events = new ArrayList<>(realm.where(EventRecord.class).findAll());
        List<UserProfile> users = realm.where(UserProfile.class).findAll();
        settings = users.isEmpty() ? null : users.get(0);
        milestoneSeconds = appContext.getResources().getStringArray(R.array.health_timeouts);
        // The header is written only when the file does not exist; saveEvents appends one data row
        // per event after it.
        if(!appContext.getFileStreamPath("events.arff").exists())
        {
            try
            {
                // The header of predictCravings' query, so the logged rows can be read as ARFF.
                FileOutputStream outputStream = appContext.openFileOutput("events.arff", Context.MODE_PRIVATE);
                outputStream.write(("@relation event\n\n@attribute lat numeric\n@attribute lon numeric\n"
                        + "@attribute time numeric\n@attribute urge {0, 1}\n\n@data\n").getBytes());
                outputStream.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
        // The predictor is built here only if at least one event exists; otherwise saveEvents
        // creates it after the first log.
        if(events.size() > 0)
            cravingPredictor = new CravingPredictor(appContext);
        if(!tracking)
        {
            tracking = true;
            mainHandler.post(backgroundTask);
            mainHandler.post(tickTask);
        }
    }

    /**
     * Records one smoking event at the current time, with coordinates when GPS is enabled and a
     * location is known, or 0,0 otherwise. It then resets latestMilestone to -1, so
     * checkMilestones counts thresholds again from the first one as the smoke-free time starts
     * over.
     */
    public static void logEvent()
    {
        EventRecord e = new EventRecord();
        if(prefs.getBoolean("gps_enabled", true) && locationTracker.locationAvailable && locationTracker.location != null)
        {
            e.setLat(locationTracker.location.getLatitude());
            e.setLon(locationTracker.location.getLongitude());
            e.setTime(dateFormatter.print(DateTime.now()));
            e.setSmoked(1);
        }
        else
        {
            e.setLat(0);
            e.setLon(0);
            e.setTime(dateFormatter.print(DateTime.now()));
            e.setSmoked(1);
        }
        events.add(e);
        // copyToRealm stores a managed copy inside the write transaction, while the list keeps the
        // unmanaged record e.
        realm.beginTransaction();
        realm.copyToRealm(e);
        realm.commitTransaction();
        saveEvents(e);
        prefs.edit().putInt("latestMilestone", -1).apply();
        AppWidgetProvider.updateWidgets(SmokeAware.appContext);
        Snackbar.make(MainActivity.coordinatorLayout,appContext.getResources().getString(R.string.toast_event_confirm),Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Appends one ARFF data row: latitude, longitude, the current minute of the day and the smoked
     * flag. An event at 14:30 gives a row such as 51.5,-0.1,870,1. The time column comes from the
     * clock at this call, not from the record. The predictor is then refreshed, or created if it
     * does not exist yet; any failure is printed and swallowed.
     */
    public static void saveEvents(EventRecord data)
    {
        try
        {

            String dataSet = (data.getLat() + "," + data.getLon() + "," + DateTime.now().minuteOfDay().get() + "," + data.getSmoked() + "\n");
            FileOutputStream outputStream = appContext.openFileOutput(
                    "events.arff", Context.MODE_APPEND);
            // The finally block closes the stream even when the write throws.
            try
            {
                outputStream.write(dataSet.getBytes());
            }
            finally
            {
                outputStream.close();
            }
            if(cravingPredictor != null)
                cravingPredictor.refresh();
            else
                cravingPredictor = new CravingPredictor(appContext);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * When notifications are enabled, posts notification id 0. This is a persistent ongoing
     * notification when that preference is set. Otherwise it is a dismissable popup, shown only at
     * high craving level and only once the snooze period has passed since the last one. Both paths
     * record the time in settings.lastNotification inside a Realm transaction, and exceptions are
     * printed and dropped.
     */
    public static void showNotification()
    {
        try
        {
            if(prefs.getBoolean("enable_notifications", true))
            {
                Intent mainIntent = new Intent(appContext, MainActivity.class); //load main app view
                mainIntent.setAction(Intent.ACTION_MAIN);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // All three PendingIntents use request code 0, but they target different
                // activities, so they stay distinct; FLAG_UPDATE_CURRENT refreshes their extras on
                // reuse.
                PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                Intent snoozeIntent = new Intent(appContext, NotificationSnoozeActivity.class);
                snoozeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent snoozePendingIntent = PendingIntent.getActivity(appContext, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT );

                Intent addIntent = new Intent(appContext, AppWidgetAddActivity.class);
                addIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent addPendingIntent = PendingIntent.getActivity(appContext, 0, addIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                String text = buildNotificationMessage();
                if(prefs.getBoolean("persistent_notification", false)) //if persistent notification enabled
                {
                    Notification proNotification = new NotificationCompat.Builder(appContext).setSmallIcon(R.drawable.ic_stat_logo).setContentTitle(appContext.getResources().getString(R.string.app_name)).setContentText(text).setCategory("recommendation").setContentIntent(contentIntent).setOngoing(true).addAction(R.drawable.ic_smoke_white_36dp, appContext.getResources().getString(R.string.notification_action_add_title), addPendingIntent).addAction(R.drawable.ic_notifications_off_white_36dp, appContext.getResources().getString(R.string.notification_action_snooze_title), snoozePendingIntent).build();
                    // FLAG_NO_CLEAR keeps the notification from being removed by clear-all, and
                    // posting under id 0 replaces any earlier one.
                    proNotification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
                    notificationManager.notify(0, proNotification);
                    realm.beginTransaction();
                    settings.setLastNotification(dateFormatter.print(DateTime.now()));
                    realm.commitTransaction();
                }
                else if(cravingLevel == 1 && settings.getLastNotification() != null
                        && DateTime.now().isAfter(dateFormatter.parseDateTime(settings.getLastNotification()).plusHours(snoozeHours))) //if cravings are high and the last pop-up is older than the snooze period
                {
                    // For example, a last notification at 10:00 with snoozeHours 1 allows the next
                    // popup after 11:00. A null lastNotification skips the popup entirely.
                    NotificationCompat.WearableExtender popupDisplay = new NotificationCompat.WearableExtender().setContentIntentAvailableOffline(true)
                            .addAction(new NotificationCompat.Action.Builder(R.drawable.ic_smoke_white_48dp, appContext.getString(R.string.notification_action_add_title), addPendingIntent).build())
                            .addAction(new NotificationCompat.Action.Builder(R.drawable.ic_notifications_off_white_48dp, appContext.getString(R.string.notification_action_snooze_title), snoozePendingIntent).build());

                    // The add and snooze actions are placed on the phone notification and, through
                    // the wearable extender, on wearables.
                    Notification wearableNotification = new NotificationCompat.Builder(appContext).setSmallIcon(R.drawable.ic_stat_logo).setContentTitle(appContext.getResources().getString(R.string.app_name)).setContentText(text).setVibrate(new long[]{1000L}).extend(popupDisplay).setCategory("alarm").setContentIntent(contentIntent).addAction(R.drawable.ic_smoke_white_36dp, appContext.getResources().getString(R.string.notification_action_add_title), addPendingIntent).addAction(R.drawable.ic_notifications_off_white_36dp, appContext.getResources().getString(R.string.notification_action_snooze_title), snoozePendingIntent).setAutoCancel(true).build();

                    notificationManager.notify(0, wearableNotification); //display pop-up
                    realm.beginTransaction();
                    settings.setLastNotification(dateFormatter.print(DateTime.now()));
                    realm.commitTransaction();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * latestMilestone holds the last index notified, or -1 for none. Only indices above it pass
     * the test, and the loop stops at that value plus 2. It is re-read on each pass, and apply
     * updates the in-memory value at once, so every threshold already exceeded is notified in
     * turn, each replacing notification id 1. Example: latest -1, 500 s elapsed and thresholds 60,
     * 300, 1200. Indices 0 and 1 are notified, index 2 fails, and index 3 equals 1 + 2, so the
     * loop breaks.
     */
    public static void checkMilestones()
    {

        if(events.size() > 0)
        {
            double elapsedSeconds = Seconds.secondsBetween(dateFormatter.parseDateTime(events.get(events.size() - 1).getTime()), DateTime.now()).getSeconds();
            for(int i = 0; i < milestoneSeconds.length; i++)
            {
                if(i == prefs.getInt("latestMilestone", -1) + 2) //only check up to the next milestone
                {
                    break;
                }
                if (elapsedSeconds > Integer.parseInt(milestoneSeconds[i]) && i > prefs.getInt("latestMilestone", -1)) //if milestone reached since last event logged
                {
                    Intent mainIntent = new Intent(appContext, MainActivity.class);
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification milestoneReached = new NotificationCompat.Builder(appContext).setSmallIcon(R.drawable.ic_stat_logo).setContentTitle(appContext.getResources().getString(R.string.health_notification_title)).setContentText(appContext.getResources().getString(R.string.health_notification_message)).setCategory("recommendation").setContentIntent(contentIntent).setAutoCancel(true).build();
                    NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(1, milestoneReached);
                    prefs.edit().putInt("latestMilestone", i).apply();
                }
            }
        }
    }

    /**
     * Maps the message values "1" to "6" onto one builder each; any other value falls back to the
     * remaining-allowance text.
     */
    public static String buildNotificationMessage()
    {
        String notificationMessage;
        switch (prefs.getString("message", "1"))
        {
            case "1":
                notificationMessage = cravingsMessage();
                break;
            case "2":
                notificationMessage = remainingMessage();
                break;
            case "3":
                notificationMessage = smokeFreeMessage();
                break;
            case "4":
                notificationMessage = extraLifeMessage();
                break;
            case "5":
                notificationMessage = rejectedMessage();
                break;
            case "6":
                notificationMessage = savingsMessage();
                break;
            default:
                notificationMessage = remainingMessage();
        }
        return notificationMessage;
    }

    public static String cravingsMessage()
    {
        String messageText;
        if(cravingLevel == 1)
        {
            messageText = appContext.getResources().getString(R.string.dashboard_cravings_high) + " " + appContext.getResources().getString(R.string.notification_text);
        }
        else
        {
            messageText = appContext.getResources().getString(R.string.dashboard_cravings_low) + " " + appContext.getResources().getString(R.string.notification_text);
        }
        return messageText;
    }

    /**
     * Recomputes the daily allowance with the same formula as DashboardFragment.updateRemaining,
     * then subtracts the events dated today, found by scanning the whole list. With no events, the
     * allowance is the full daily consumption and nothing is subtracted. A past quit date sets the
     * allowance to zero and skips the count, so the text shows 0.
     */
    public static String remainingMessage()
    {
        boolean noHistory;
        int remaining = 0, allowance;
        double daysSinceFirstEvent, totalDays;
        DateTime firstSmoke, quitDate;
        noHistory = false;
        if(events.size() > 0)
        {
            firstSmoke = dateFormatter.parseDateTime(events.get(0).getTime());
            quitDate = dateFormatter.parseDateTime(settings.getQuitDate());
            if(quitDate.isBeforeNow())
            {
                noHistory = true;
                allowance = 0;
            }
            else
            {
                totalDays = Days.daysBetween(firstSmoke, quitDate).getDays();
                daysSinceFirstEvent = Days.daysBetween(DateTime.now(), quitDate).getDays();
                if(totalDays == daysSinceFirstEvent)
                    daysSinceFirstEvent = 1;
                else daysSinceFirstEvent = 1 - ((totalDays - daysSinceFirstEvent) / totalDays);
                // For example, 10 of 30 days left at a consumption of 20 gives (int) 6.67 = 6.
                allowance = (int)(daysSinceFirstEvent * settings.getConsumption());
            }
        }
        else
        {
            allowance = settings.getConsumption();
        }
        if(!noHistory) {
            for (EventRecord e : events) {
                if (LocalDate.parse(e.getTime(), dateFormatter).isEqual(LocalDate.now())) {
                    remaining++;
                }
            }
        }
        return appContext.getResources().getString(R.string.dashboard_title_remaining) + ": " + String.valueOf(allowance - remaining);
    }

    /**
     * Shows only the largest whole unit of time since the last event; 2 h 40 min gives an hour
     * count of 2. Under one second, the value part stays empty. At least one event must exist.
     */
    public static String smokeFreeMessage()
    {
        DateTime last = dateFormatter.parseDateTime(events.get(events.size() - 1).getTime());
        long secs = Seconds.secondsBetween(last,DateTime.now()).getSeconds();
        long mins = Minutes.minutesBetween(last, DateTime.now()).getMinutes();
        long hrs = Hours.hoursBetween(last, DateTime.now()).getHours();
        long days = Days.daysBetween(last, DateTime.now()).getDays();
        String main = "";
        if (days > 0)
        {
            main += String.valueOf(days);
            main += " " + appContext.getResources().getString(R.string.health_time_days);
        }
        else if(hrs > 0)
        {
            main += String.valueOf(hrs);
            main = main + " " + appContext.getResources().getString(R.string.health_time_hours);
        }
        else if(mins > 0)
        {
            main += String.valueOf(mins);
            main += " " + appContext.getResources().getString(R.string.health_time_minutes);
        }
        else if(secs > 0)
        {
            main += String.valueOf((int)secs);
            main += " " + appContext.getResources().getString(R.string.health_time_seconds);
        }
        return appContext.getResources().getString(R.string.dashboard_title_smoke_free) + ": " + main;
    }

    /**
     * Picks a single unit from the full time since the last event. A whole day or more with a
     * positive consumption gives whole days, so 30 h shows 1. Otherwise hours are used, then
     * minutes or seconds, and those last two only when consumption is positive.
     */
    public static String extraLifeMessage()
    {
        DateTime last = dateFormatter.parseDateTime(events.get(events.size() - 1).getTime());
        double cigsPerDay = (double) settings.getConsumption();
        double cigsPerSec = (double)settings.getConsumption() / 86400;
        double cigsPerMin = (double)settings.getConsumption() / 1440;
        long secs = Seconds.secondsBetween(last, DateTime.now()).getSeconds();
        long mins = Minutes.minutesBetween(last, DateTime.now()).getMinutes();
        long hrs = Hours.hoursBetween(last, DateTime.now()).getHours();
        long days = Days.daysBetween(last, DateTime.now()).getDays();
        String main = "";
        if(cigsPerDay * days > 0)
        {
            main += String.valueOf((int)secs / 86400);
            main += " " + SmokeAware.appContext.getResources().getString(R.string.health_time_days);
        }
        else if(hrs > 0)
        {
            main += String.valueOf((int)secs / 3600);
            main = main + " " + SmokeAware.appContext.getResources().getString(R.string.health_time_hours);
        }
        else if((mins * cigsPerMin) > 0)
        {
            main += String.valueOf((int)secs / 60);
            main += " " + SmokeAware.appContext.getResources().getString(R.string.health_time_minutes);
        }
        else if((secs * cigsPerSec) > 0)
        {
            main += String.valueOf((int)secs);
            main += " " + SmokeAware.appContext.getResources().getString(R.string.health_time_seconds);
        }
        return appContext.getResources().getString(R.string.dashboard_title_extra_life) + ": " + main;
    }

    /**
     * Cigarettes the daily rate would have used since the last event, truncated. For example, 13 h
     * at 20 a day is 46800 × 20 / 86400 ≈ 10.8, shown as 10.
     */
    public static String rejectedMessage()
    {
        int consumption = settings.getConsumption();
        double diff = (double)consumption / 86400;
        long smokeless = Seconds.secondsBetween(dateFormatter.parseDateTime(events.get(events.size() - 1).getTime()), DateTime.now()).getSeconds();
        smokeless = (int)(smokeless * diff);
        return appContext.getResources().getString(R.string.dashboard_title_cigarettes_rejected) + ": " + String.valueOf(smokeless);
    }
    /**
     * Money the daily rate would have cost since the last event, formatted with two decimals by
     * the 0.00 pattern. The locale's currency symbol is prefixed, or nothing when the lookup
     * throws.
     */
    public static String savingsMessage() {
        Currency currency;
        String symbol = "";
        try{
            currency = Currency.getInstance(Locale.getDefault());
            symbol = currency.getSymbol(Locale.getDefault());
        }catch(Exception e){}
        DecimalFormat df = new DecimalFormat("0.00");
        double costPerCigarette = settings.getPrice() / settings.getQuantity();
        double cigsPerSecond = (double)settings.getConsumption() / 86400;
        long smokeFreeSeconds = Seconds.secondsBetween(dateFormatter.parseDateTime(events.get(events.size() - 1).getTime()), DateTime.now()).getSeconds();
        return SmokeAware.appContext.getResources().getString(R.string.dashboard_title_savings) + " " + symbol + df.format(costPerCigarette * cigsPerSecond * smokeFreeSeconds);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Sets the default Realm configuration; the Realm.getDefaultInstance call in initialise
        // depends on it being set first.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).build());
    }
}
