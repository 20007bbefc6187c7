// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): banner; its view is a placeholder.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import stub.ads.AdStandIn;

public class GMBannerAd extends GMBaseAd {
    private final Activity activity;
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot is ignored and loading never fails; onAdFailedToLoad is never called here.
     */
    public void loadAd(GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                callback.onAdLoaded();
            }
        });
    }

    public View getBannerView() {
        if (view == null && ready) {
            view = AdStandIn.placeholder(activity, "banner " + adUnitId, new Runnable() {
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
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
        }
        return view;
    }
}
