// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): full-screen video shown as a placeholder over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

import stub.ads.AdStandIn;

public class KsFullScreenVideoAd {
    private final long posId;
    private boolean enabled = true;
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    KsFullScreenVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the play config, including landscape, and playback never errors or is
     * skipped, unlike the real SDK.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        enabled = false;
        AdStandIn.showFullScreen(activity, "full video " + posId, new Runnable() {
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
                    listener.onPageDismiss();
                }
            }
        });
    }
}
