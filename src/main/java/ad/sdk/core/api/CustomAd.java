/*
 * Native feed ad of the mediation network, used in one of two ways. One is loadAd followed by
 * showAd. The other is load, which keeps the ad, followed by render, which draws it at a given
 * width into a container. A loaded GMNativeAd reaches the caller through FeedAdCallback.
 */
package ad.sdk.core.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

/**
 * Native feed ad of the mediation network (csj_un).
 */
public interface CustomAd {

    void loadAd(FeedAdCallback callback);

    void showAd(FeedAdLoadRequest request);

    /**
     * Loads the ad and keeps it for render.
     */
    void load(FeedListener listener);

    /**
     * Renders the loaded ad at the given width into the container.
     */
    void render(Activity activity, int width, ViewGroup container, FeedRenderListener listener);

    interface FeedAdCallback {
        void onAdClicked();

        void onNativeAdLoaded(GMNativeAd ad);

        void onError(int code, String msg);
    }

    interface FeedAdLoadRequest {
        void execute();
    }

    interface FeedListener {
        void onAdLoad();

        void onAdError(int code, String msg);
    }

    interface FeedRenderListener {
        void onAdShow();

        void onAdError(int code, String msg);
    }
}
