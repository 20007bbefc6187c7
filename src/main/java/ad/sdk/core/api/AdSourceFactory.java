/*
 * Single place that builds ads. Each create method takes the slot and host activity and returns
 * the interface for one ad kind, or null. The overloads that take channel names carry a retry on
 * another network: they match the channels that the splash and reward-video callbacks report in
 * onError. getCache returns the preloading interface.
 */
package ad.sdk.core.api;

import android.app.Activity;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

/**
 * Creates the ad of each kind for the network and slot the ad config picks. A null result means
 * there is no ad for this slot.
 */
public interface AdSourceFactory {

    FullscreenAd createSplashAd(QfqAdSlot slot, Activity activity);

    /**
     * Splash through the given backup channel.
     */
    FullscreenAd createSplashAd(QfqAdSlot slot, String backupChannel, Activity activity);

    RewardVideoAd createRewardVideoAd(QfqAdSlot slot, Activity activity);

    /**
     * Second try of a reward video after the failed channel reported its error.
     */
    RewardVideoAd createRewardVideoAd(QfqAdSlot slot, String failedChannel, String fallbackChannel, Activity activity);

    BannerAd createFullScreenAd(QfqAdSlot slot, Activity activity);

    InterstitialAd createInterstitialAd(QfqAdSlot slot, Activity activity);

    AdProvider createFeedAd(QfqAdSlot slot, Activity activity);

    CustomAd createNativeFeedAd(QfqAdSlot slot, Activity activity);

    BannerAd2 createBannerAd(QfqAdSlot slot, Activity activity);

    AdCache getCache(Activity activity);
}
