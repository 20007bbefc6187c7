// Stand-in for the TopOn ad SDK (com.anythink): reward video shown as a placeholder over the activity; closing it gives the reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

import stub.ads.AdStandIn;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    /**
     * Extras are ignored in this stub, where TopOn forwards them with the ad request.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(ready);
    }

    /**
     * Always loads; onRewardedVideoAdFailed is never called here.
     */
    public void load() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity) {
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId);
        AdStandIn.showFullScreen(activity, "reward video " + placementId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart(info);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayEnd(info);
                    listener.onReward(info);
                    listener.onRewardedVideoAdClosed(info);
                }
            }
        });
    }
}
