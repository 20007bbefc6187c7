// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): interstitial / full-screen video shown as a placeholder over the activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import stub.ads.AdStandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                // Loading never fails here, so onNoAD and onRenderFail are never called, unlike
                // the real SDK.
                if (listener != null) {
                    listener.onADReceive();
                    listener.onRenderSuccess();
                }
            }
        });
    }

    public void loadFullScreenAD() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADReceive();
                    listener.onVideoCached();
                }
            }
        });
    }

    public void show() {
        showFullScreenAD(activity);
    }

    public void showFullScreenAD(Activity activity) {
        AdStandIn.showFullScreen(activity, "interstitial " + posId, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADOpened();
                    listener.onADExposure();
                }
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * This setter and the two duration setters are ignored here, while the real ad applies them to
     * its video.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
    }
}
