// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): full-screen video shown as a placeholder over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stub.ads.AdStandIn;

public class TTFullScreenVideoAd {
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        AdStandIn.showFullScreen(activity, "full video " + codeId, new Runnable() {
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
                    // An early close still reports onVideoComplete, and onSkippedVideo and
                    // onAdVideoBarClick never fire, unlike the real SDK.
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        });
    }
}
