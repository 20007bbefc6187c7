// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): splash shown as a placeholder; a tap skips it, else it ends after 5 s.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import stub.ads.AdStandIn;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;
    private boolean dismissed;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo info, final GMSplashAdLoadCallback callback) {
        // The slot's timeout is ignored, so onAdLoadTimeout and onSplashAdLoadFail never fire,
        // unlike the real SDK.
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void showAd(ViewGroup container) {
        ready = false;
        View view = AdStandIn.showIn(container, "splash " + adUnitId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !dismissed) {
                    // A tap reports onAdSkip here, never onAdClicked as a tap on a real ad would.
                    listener.onAdSkip();
                }
                dismiss();
            }
        });
        AdStandIn.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 5000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            if (listener != null) {
                listener.onAdDismiss();
            }
        }
    }
}
