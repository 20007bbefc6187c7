/*
 * Customizes how Umeng push messages are shown and reports each delivery.
 * dealWithNotificationMessage lets the Umeng base handler process the message first, then sends a
 * delivered event with the message title. getNotification builds a custom notification from a
 * layout only when the message carries a non-zero builder_id. Otherwise it returns the base
 * handler's notification.
 */
package app.push.handler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common_library.R;

public class UmengPushHandler extends UmengMessageHandler {

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
        QfqStatistics.create("umengpush").params("pushstatus", "送达").params("pushname", uMessage.title).send();
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {

        // A zero builder_id skips all custom work and falls through to the base handler's
        // notification.
        if(msg.builder_id != 0){
            String channelID = "common_umeng";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelID);
            builder.setAutoCancel(true);

            // Notification channels exist only on Android O and later; on older versions the
            // system ignores the builder's channel ID.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                NotificationChannel notificationChannel = new NotificationChannel(channelID, "推送通知", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setShowBadge(true);
                notificationChannel.enableLights(msg.play_lights);
                notificationChannel.enableVibration(msg.play_vibrate);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // If the manager is missing, the channel is never registered, although the builder
                // still names it. The group is created and set on the channel before the channel
                // is created, so the channel is registered inside that group.
                if(manager != null){
                    NotificationChannelGroup group = new NotificationChannelGroup(channelID, "推送通知");
                    manager.createNotificationChannelGroup(group);
                    notificationChannel.setGroup(group.getId());
                    manager.createNotificationChannel(notificationChannel);
                }
            }


            builder.setSmallIcon(QfqResourceUtil.getMipmapId(context, "ic_launcher"));

            int resId = R.layout.notification_umeng_view;
            // Xiaomi devices, matched case-insensitively on the manufacturer string, get their own
            // layout; all other devices use the default layout.
            if("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)){
                resId = R.layout.notification_umeng_xiaomi_view;
            }
            RemoteViews notificationSmall = new RemoteViews(context.getPackageName(), resId);
            notificationSmall.setTextViewText(R.id.notification_title, msg.title);
            notificationSmall.setTextViewText(R.id.notification_text, msg.text);
            // The large icon bitmap comes from getLargeIcon for this message.
            notificationSmall.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));

            builder.setContent(notificationSmall);
            Notification notification = builder.build();
            // The same RemoteViews is set through the builder and is also assigned directly to
            // contentView on the built notification.
            notification.contentView = notificationSmall;
            return notification;
        }
        return super.getNotification(context, msg);
    }
}
