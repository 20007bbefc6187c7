// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): init answers success once on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stub.ads.AdStandIn;

public class TTAdSdk {

    private static TTAdManager manager;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        manager = new TTAdManager();
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.success();
                }
            }
        });
    }

    /** The manager exists only after init. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
