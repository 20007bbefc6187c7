// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): reward video shown as a placeholder over the activity; closing it verifies the reward.
package com.kwad.sdk.api;

import android.app.Activity;

import stub.ads.AdStandIn;

public class KsRewardVideoAd {
    private final long posId;
    private boolean enabled = true;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        AdStandIn.showFullScreen(activity, "reward video " + posId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                    // This stub always verifies the reward once the placeholder closes, while the
                    // real SDK does so only when the reward condition is met.
                    listener.onRewardVerify();
                    listener.onPageDismiss();
                }
            }
        });
    }
}
