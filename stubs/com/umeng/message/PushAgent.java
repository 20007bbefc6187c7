// Stand-in for Umeng push's agent (com.umeng.message.PushAgent).
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

/**
 * Keeps the handlers it is given. register answers on the main thread with this install's device
 * token, made once and kept in the app's preferences; without an app key it fails.
 */
public class PushAgent {
    private static PushAgent instance;
    private static String appKey;
    private static String messageSecret;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private String resourcePackageName;
    private boolean started;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public static void setup(Context context, String key, String secret) {
        appKey = key;
        messageSecret = secret;
    }

    /**
     * No message ever arrives in this stub, so the handlers kept by these setters are never
     * called.
     */
    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /**
     * Only the app key is checked and the token is made locally, while the SDK also uses the
     * message secret and gets the token from its server.
     */
    public void register(final UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (appKey == null || appKey.isEmpty()) {
                callback.onFailure("-1", "appkey is empty");
                return;
            }
            callback.onSuccess(getRegistrationId());
        });
    }

    private String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.currentTimeMillis());
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }

    public void onAppStart() {
        started = true;
    }
}
