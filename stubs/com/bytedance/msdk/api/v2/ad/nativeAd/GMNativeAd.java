// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): a loaded native ad; its view is a placeholder.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

import stub.ads.AdStandIn;

public class GMNativeAd extends GMBaseAd {
    private final Context context;
    private GMNativeAdListener listener;
    private View expressView;

    public GMNativeAd(Context context, String adUnitId) {
        super(adUnitId);
        this.context = context;
        ready = true;
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        // Rendering answers at once with success and fixed sizes and never onRenderFail, whereas
        // the real SDK renders asynchronously and may report a failure.
        if (listener instanceof GMNativeExpressAdListener) {
            ((GMNativeExpressAdListener) listener).onRenderSuccess(-1, -2);
        }
    }

    /** The placeholder reports show when it is attached, and click when clicked. */
    public View getExpressView() {
        if (expressView == null) {
            expressView = AdStandIn.placeholder(context, "native " + adUnitId, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
            });
            expressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }
            });
        }
        return expressView;
    }

    public boolean hasDislike() {
        return false;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
    }
}
