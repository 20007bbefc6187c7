// Stand-in for the TopOn ad SDK (com.anythink): splash shown as a placeholder in the container; a tap or 5 s end it.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

import stub.ads.AdStandIn;

public class ATSplashAd {
    private final String placementId;
    private ATSplashExListener mListener;
    private boolean dismissed;

    /**
     * requestInfo and fetchTimeout are ignored here, so the load never times out: onAdLoadTimeout
     * and onAdLoaded(true) never come.
     */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashExListener listener, int fetchTimeout) {
        this.placementId = placementId;
        this.mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdLoaded(false);
                }
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = new ATAdInfo(placementId);
        View view = AdStandIn.showIn(container, "splash " + placementId, null);
        // Reported after show() returns, on the main looper, as the SDK's callbacks come
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdShow(info);
                }
            }
        });
        Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                if (!dismissed) {
                    dismissed = true;
                    if (mListener != null) {
                        mListener.onAdDismiss(info, null);
                    }
                }
            }
        };
        view.setOnClickListener(v -> dismiss.run());
        AdStandIn.postDelayed(dismiss, 5000);
    }
}
