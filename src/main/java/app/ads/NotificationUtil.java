package app.ads;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {

    /**
     * 通知权限是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
