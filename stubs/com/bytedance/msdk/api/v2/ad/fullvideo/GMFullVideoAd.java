// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): full-screen video shown as a placeholder over the activity.
package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import stub.ads.AdStandIn;

public class GMFullVideoAd extends GMBaseAd {
    private GMFullVideoAdListener listener;

    public GMFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    /**
     * The slot is ignored; loaded and cached always come together and the load never fails.
     */
    public void loadAd(GMAdSlotFullVideo slot, final GMFullVideoAdLoadCallback callback) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                callback.onFullVideoAdLoad();
                callback.onFullVideoCached();
            }
        });
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        ready = false;
        AdStandIn.showFullScreen(activity, "full video " + adUnitId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFullVideoAdShow();
                }
            }
        }, new Runnable() {
            // onRewardVerify and onSkippedVideo never come from this stub.
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onFullVideoAdClosed();
                }
            }
        });
    }
}
