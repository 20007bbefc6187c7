/*
 * Reports an active-state event about every half hour by having this receiver reschedule itself
 * through AlarmManager. register() creates and registers one static instance for the
 * "QFQ_ACTIVE_STATE_RECEIVER" action, then sends that broadcast at once so the first check happens
 * immediately. Each onReceive reports if the due time stored in MMKV has passed, stores the next
 * due time, and replaces any earlier alarm with an exact one aimed at that due time. The static
 * alarmIntent is shared between calls so the previous alarm can be cancelled.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.receive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.tencent.mmkv.MMKV;

import java.util.Random;

import app.ad.bridge.SensorsTracker;

/**
 * 活跃状态广播接收器
 * 每半小时上报一次
 */
public class QfqActiveStateReceiver extends BroadcastReceiver {

    /**
     * MMKV key that holds the wall-clock time in ms when the next report is due, not the time of
     * the last report.
     */
    public static final String lastUploadTimeKey = QfqActiveStateReceiver.class.getName() + "last_upload_time";

    public static QfqActiveStateReceiver instance;

    // 注册广播接收器
    public static void register(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("QFQ_ACTIVE_STATE_RECEIVER");
        // Only the first call registers the receiver; later calls skip registration but still send
        // the immediate broadcast below.
        if(instance == null){
            instance = new QfqActiveStateReceiver();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getApplicationContext().registerReceiver(instance, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(instance,intentFilter);
            }
        } catch (Exception e) {
        }
        }

        // 注册后立即发送一次广播
        sendActiveBroadcast(context);
    }

    // 发送广播
    public static void sendActiveBroadcast(Context context){
        if(context != null){
            Intent intent = new Intent("QFQ_ACTIVE_STATE_RECEIVER");
            context.getApplicationContext().sendBroadcast(intent);
        }
    }

    public static PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // MMKV returns 0 for a missing key, so the first receive after install always reports.
        long lastUploadTime = MMKV.defaultMMKV().decodeLong(lastUploadTimeKey);
        long curTimestamp = System.currentTimeMillis();
        if(curTimestamp >= lastUploadTime) {
            // 进来时已经是超过时间需要上报的，直接上报，然后再设置下一次上报时间
            SensorsTracker.trackProcessVisitor();

            // 1800000 ms is the half-hour interval, so the next report is due 30 minutes from now.
            lastUploadTime = System.currentTimeMillis() + 1800000;
            MMKV.defaultMMKV().encode(lastUploadTimeKey, lastUploadTime);
        }
        if (context != null) {
            AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
            if (alarmManager != null) {
                // 注册过一次的情况需要先取消掉之前的alarm
                if(alarmIntent != null) {
                    alarmManager.cancel(alarmIntent);
                    alarmIntent.cancel();
                    alarmIntent = null;
                }

                // 触发时间确认
                long nextTriggerTime = 1800000;
                // For example, if the stored due time is 20 minutes away, timeDiff is 1200000 and
                // the alarm fires in 20 minutes; if the time has already passed, the full 1800000
                // is used.
                long timeDiff = lastUploadTime - System.currentTimeMillis();
                if(timeDiff > 0) {
                    nextTriggerTime = timeDiff;
                }
                Intent alarmBroadcast = new Intent("QFQ_ACTIVE_STATE_RECEIVER");
                // A random request code gives a new PendingIntent each time, and the old one has
                // already been cancelled above.
                alarmIntent = PendingIntent.getBroadcast(context, new Random().nextInt(), alarmBroadcast, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // 到下一次上报时间时再次发送本广播
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + nextTriggerTime, alarmIntent);
            }
        }
    }
}
