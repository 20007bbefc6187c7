/*
 * Keeps a repeating wake-up alive by chaining one-shot alarms. scheduleAlarm sets an
 * ELAPSED_REALTIME_WAKEUP alarm INTERVAL ms ahead that broadcasts ACTION to this package, and
 * onReceive calls scheduleAlarm again, so each delivery arms the next one. registerReceiver must
 * have run before the first alarm fires so something is listening for ACTION; the static instance
 * turns repeat calls into no-ops.
 */
package ran6.ahhsx8.eywqxwv.optimization;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

/**
 * 定时广播：每隔一段时间唤醒一次进程
 */
public class TimedBroadcast extends BroadcastReceiver {
    public static final String ACTION = "QFQ_TIMED_BROADCAST";
    /**
     * 15 * 60 * 1000 = 900000 ms, so alarms are 15 minutes apart.
     */
    public static final long INTERVAL = 15 * 60 * 1000L;

    private static TimedBroadcast instance;

    public static void registerReceiver(Context context) {
        if (instance != null) {
            return;
        }
        // instance is set before registering, so even if registration throws, every later call
        // returns at the check above.
        instance = new TimedBroadcast();
        try {
            Context app = context.getApplicationContext();
            // On TIRAMISU and later the flag form is used; RECEIVER_NOT_EXPORTED limits delivery
            // to broadcasts sent from within the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                app.registerReceiver(instance, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(instance, new IntentFilter(ACTION));
            }
        } catch (Exception ignored) {
        }
    }

    public static void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        // Request code 0 and the same action give the same PendingIntent on every call, so
        // FLAG_UPDATE_CURRENT reuses it and set() replaces the pending alarm instead of adding
        // another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // set() fires once, so the chain continues only because onReceive arms the next alarm.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 下一次
        scheduleAlarm(context);
    }
}
