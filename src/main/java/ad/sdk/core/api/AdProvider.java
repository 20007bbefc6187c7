/*
 * Feed ad placed into a caller's container. Results arrive through AdCallback, and release frees
 * the ad.
 */
package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * Feed ad (style 0).
 */
public interface AdProvider {

    /**
     * autoLoad false cancels the pending cache work of this ad.
     */
    void loadAdInto(ViewGroup container, AdCallback callback, boolean autoLoad);

    void loadFeedAd(ViewGroup container, AdCallback callback);

    void release();

    interface AdCallback {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String msg);
    }
}
