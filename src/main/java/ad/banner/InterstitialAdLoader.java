/*
 * Shows an ad of another style in place of a splash ad and turns its events into splash events for
 * the caller. sdkType 5 builds a full-screen video and any other value builds an interstitial,
 * both through BaseAd's factory and on a slot whose position code depends on isOtherSplash.
 * Closing or dismissing that ad ends the splash through onTimeout. Errors, including a factory
 * that returns null, carry reportType.
 */
package ad.banner;

import android.app.Activity;

import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.InterstitialAd;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

/**
 * Template splash: in place of a splash ad it shows an ad of another style over the activity
 * (sdkType 5 a full-screen video, otherwise an interstitial), and ends the splash when that ad
 * closes.
 */
public class InterstitialAdLoader {

    /**
     * Chooses between the two template position codes below.
     */
    public final boolean isOtherSplash;
    public final int sdkType;
    /**
     * Passed unchanged as the third argument of every onError this class sends.
     */
    public final String reportType;

    public InterstitialAdLoader(boolean isOtherSplash, int sdkType, String reportType) {
        this.isOtherSplash = isOtherSplash;
        this.sdkType = sdkType;
        this.reportType = reportType;
    }

    public void showAdDelayed(final FullscreenAd.SplashAdCallback callback, Activity activity) {
        // The first and the second splash have their own position codes
        QfqAdSlot slot = new QfqAdSlot.Builder()
                .adCode(isOtherSplash ? "splash_template2" : "splash_template1")
                .adViewAcceptedSize(1080, 1920)
                .build();
        // Only 5 selects the full-screen path; every other value, 0 included, falls through to the
        // interstitial.
        if (sdkType == 5) {
            BannerAd ad = BaseAd.getInstance().createFullScreenAd(slot, activity);
            if (ad == null) {
                // The factory returned no ad for this slot, so 404 is reported and nothing is
                // shown.
                callback.onError(404, "no adloader", reportType);
                return;
            }
            ad.show(new BannerAd.Callback() {
                @Override
                public void onAdShow() {
                    callback.onAdShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    callback.onAdClicked();
                }

                @Override
                public void onAdClose(String codeId) {
                    // Closing the full-screen ad ends the splash the same way a timeout does.
                    callback.onTimeout();
                }

                @Override
                public void onSkippedVideo() {
                    // A skipped video is passed on as a skipped splash.
                    callback.onSkip();
                }

                @Override
                public void onError(int code, String msg) {
                    callback.onError(code, msg, reportType);
                }
            });
            return;
        }
        InterstitialAd ad = BaseAd.getInstance().createInterstitialAd(slot, activity);
        if (ad == null) {
            // Same 404 report as above when no interstitial can be made.
            callback.onError(404, "no adloader", reportType);
            return;
        }
        ad.show(null, new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onAdShow() {
                callback.onAdShow();
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onDismiss() {
                // Dismissing the interstitial ends the splash through onTimeout, as a full-screen
                // close does.
                callback.onTimeout();
            }

            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg, reportType);
            }
        });
    }
}
