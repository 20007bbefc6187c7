/*
 * Interstitial ad. show may receive a null container, and the listener hears show, click, dismiss
 * or error.
 */
package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * Interstitial ad (style 3). The container may be null.
 */
public interface InterstitialAd {

    void show(ViewGroup container, InterstitialAdListener listener);

    interface InterstitialAdListener {
        void onAdShow();

        void onAdClicked();

        void onDismiss();

        void onError(int code, String msg);
    }
}
