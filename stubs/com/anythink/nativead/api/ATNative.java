// Stand-in for the TopOn ad SDK (com.anythink): loads native ads.
package com.anythink.nativead.api;

import android.content.Context;

import java.util.Map;

import stub.ads.AdStandIn;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Extras are ignored in this stub, where TopOn passes them with the request.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                loaded = new NativeAd(placementId);
                listener.onNativeAdLoaded();
            }
        });
    }

    /** Hands out the loaded ad once. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
