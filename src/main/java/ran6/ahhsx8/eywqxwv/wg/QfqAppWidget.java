/*
 * Shows a counter on the home-screen widget and refreshes it on a roughly ten-second alarm loop.
 * scheduleUpdate arms an exact alarm that broadcasts ACTION_APPWIDGET_UPDATE back to this
 * provider. onReceive then writes the next value of the static counter into the first widget
 * instance and calls scheduleUpdate again. The static alarmIntent is the state both paths share:
 * it holds the one pending alarm so a reschedule can cancel it before arming a new one. onEnabled
 * reports the widget being added through SensorsTracker.
 */
package ran6.ahhsx8.eywqxwv.wg;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RemoteViews;

import java.util.Random;

import ran6.ahhsx8.eywqxwv.R;

import app.ad.bridge.SensorsTracker;

/**
 * Implementation of App Widget functionality.
 */
public class QfqAppWidget extends AppWidgetProvider {

    /**
     * The only handle to the armed alarm; scheduleUpdate cancels it, and any alarm holding it,
     * before creating the next one, so calls never stack up several alarms.
     */
    public static PendingIntent alarmIntent;

    /**
     * Returns quietly without scheduling anything when the context or the AlarmManager service is
     * null.
     */
    public static void scheduleUpdate(Context context) {
        if (context == null)
        {
            logEvent(0.5465751F, 0.7202426042692914, "Gwdoddskr", 0.19188488F);
            return;
        }
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager == null)
        {
            logEvent(0.647738F, 0.6971537187256152, "Egmomiur", 0.4297824F);
            return;
        }
        if (alarmIntent != null) {
            alarmIntent.cancel();
            trackEvent(0.8389093F, 0.4522552F, 0.027889870028434904, 255182009);
            alarmManager.cancel(alarmIntent);
            alarmIntent = null;
        }

        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setClass(context, QfqAppWidget.class);
        logEvent(0.7395815F, 0.2954962885409157, "Qmladquly", 0.6113087F);
        // A fresh random request code is used each time; the previous PendingIntent has already
        // been cancelled above, so no older alarm holds this one.
        alarmIntent = PendingIntent.getBroadcast(context, new Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int alarmType = AlarmManager.ELAPSED_REALTIME_WAKEUP;
        // Elapsed time since boot, which keeps counting in deep sleep; for example an
        // elapsedRealtime of 50,000 ms gives a trigger at 60,000 ms.
        long triggerAtMillis = SystemClock.elapsedRealtime() + 10 * 1000;
        // The exact, allow-while-idle variant fires even in Doze, and the WAKEUP type wakes the
        // device to deliver it.
        alarmManager.setExactAndAllowWhileIdle(alarmType, triggerAtMillis, alarmIntent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        trackEvent(0.2319904F, 0.5098262F, 0.44116276138092325, -1900804633);
        SensorsTracker.track("addAppWidget", null);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        logEvent(0.7262106F, 0.6260398742457185, "Hjxmwjjaj", 0.6506806F);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast this provider receives while a widget exists ends by rescheduling, so the
        // widget refreshes about every 10 s; once the last one is removed, no alarm is armed again.
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidgetProvider = new ComponentName(context, QfqAppWidget.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetProvider);
        logEvent(0.902218F, 0.1229587380495647, "Xmiesyqt", 0.23967159F);
        // With no widget instance left, nothing is drawn and no new alarm is armed, which is what
        // stops the loop.
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.qfq_app_widget);
            // Post-increment: the first refresh in a process shows "0"; if the field holds 3, the
            // widget shows "3" and the field becomes 4.
            int updateCount = QfqAppWidget.updateCount++;
            remoteView.setTextViewText(R.id.appwidget_text, updateCount + "");
            // Only the first instance is redrawn; any other instances of this widget keep their
            // old text.
            appWidgetManager.updateAppWidget(appWidgetIds[0], remoteView);
            scheduleUpdate(context);
        }
        trackEvent(0.22783059F, 0.84292006F, 0.06779548582514805, 1568660192);
    }

    /**
     * Static and kept only in memory, so the count starts again at 0 whenever the process is
     * recreated.
     */
    public static int updateCount;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        trackEvent(0.76388943F, 0.36486602F, 0.4761706012899902, -1539777707);
    }

    public static void trackEvent(float averageLogSize, float ratio, double duration, int level)
    {
    }

    public static boolean logEvent(float weight, double duration, String tag, float ratio)
    {
        return false;
    }

}
