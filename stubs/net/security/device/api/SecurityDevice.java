// Stand-in for the device security SDK (net.security.device.api.SecurityDevice).
package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * init answers 10000 (ready) on the main thread, or 10001 without an app id. After that,
 * getDeviceToken gives this process's device token; before it, null.
 */
public class SecurityDevice {
    private static final SecurityDevice instance = new SecurityDevice();

    private String appId;
    private String token;

    public static SecurityDevice getInstance() {
        return instance;
    }

    public void init(Context context, String appId, final SecurityInitListener listener) {
        final boolean ok = appId != null && !appId.isEmpty();
        if (ok) {
            this.appId = appId;
            synchronized (this) {
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInitFinish(ok ? 10000 : 10001);
            }
        });
    }

    public synchronized SecurityToken getDeviceToken() {
        return token == null ? null : new SecurityToken(token);
    }
}
