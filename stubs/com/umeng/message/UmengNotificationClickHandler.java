// Stand-in for Umeng push's notification click handler (com.umeng.message.UmengNotificationClickHandler).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/**
 * A click on a push notification opens the app's launcher screen.
 */
public class UmengNotificationClickHandler {
    /**
     * Always opens the launcher screen, whereas the SDK acts on what the message asks to open.
     */
    public void handleMessage(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
