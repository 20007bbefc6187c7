/*
 * Banner placed into a container. The listener hears show, click, dismiss or error, and destroy
 * frees the banner.
 */
package ad.sdk.core.api;

import android.view.ViewGroup;

/**
 * Banner ad (style 2).
 */
public interface BannerAd2 {

    void showBanner(ViewGroup container, BannerAdListener listener);

    void destroy();

    interface BannerAdListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onError(int code, String msg);
    }
}
