// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): reward video shown as a placeholder over the activity; closing it verifies the reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.ads.AdStandIn;

public class TTRewardVideoAd {
    private final String codeId;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify);

        void onSkippedVideo();
    }

    public TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdStandIn.showFullScreen(activity, "reward video " + codeId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete();
                    // The reward is always reported as verified on close, and skip is never
                    // reported, whereas the real SDK reports whether the reward was earned.
                    listener.onRewardVerify(true);
                    listener.onAdClose();
                }
            }
        });
    }
}
