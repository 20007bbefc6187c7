/*
 * Implements the ad source factory by passing each request straight to a static AdFactory method.
 * Only the fallback splash request and the reward video request with channels set fields on the
 * slot first.
 */
package ad.banner;

import android.app.Activity;

import ad.sdk.core.api.AdCache;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdSourceFactory;
import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.BannerAd2;
import ad.sdk.core.api.CustomAd;
import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.InterstitialAd;
import ad.sdk.core.api.RewardVideoAd;
import ad.splash.AdFactory;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

/**
 * Each method delegates to AdFactory, and the names do not line up: full-screen video ads come
 * from createExpressAd and interstitial ads from createFeedAd.
 */
public class InterstitialAdFactory implements AdSourceFactory {
    @Override
    public BannerAd createFullScreenAd(QfqAdSlot slot, Activity activity) {
        return AdFactory.createExpressAd(slot, activity);
    }

    @Override
    public InterstitialAd createInterstitialAd(QfqAdSlot slot, Activity activity) {
        return AdFactory.createFeedAd(slot, activity);
    }

    @Override
    public FullscreenAd createSplashAd(QfqAdSlot slot, String errChannel, Activity activity) {
        // The slot is changed in place: param 1 is set on the caller's object before the fallback
        // splash is built.
        slot.setParam(1);
        return AdFactory.createFallbackAd(slot, errChannel, activity);
    }

    /**
     * Unlike the overload with errChannel, this one leaves the slot unchanged and goes to
     * createCsjAd.
     */
    @Override
    public FullscreenAd createSplashAd(QfqAdSlot slot, Activity activity) {
        return AdFactory.createCsjAd(slot, activity);
    }

    @Override
    public AdCache getCache(Activity activity) {
        return AdFactory.createAdCache(activity);
    }

    @Override
    public RewardVideoAd createRewardVideoAd(QfqAdSlot slot, String errChannel, String channel, Activity activity) {
        // Both the param and errChannel are written onto the slot; channel is passed separately to
        // createFullscreenVideoAd.
        slot.setParam(1);
        slot.setErrChannel(errChannel);
        return AdFactory.createFullscreenVideoAd(slot, channel, activity);
    }

    @Override
    public CustomAd createNativeFeedAd(QfqAdSlot slot, Activity activity) {
        return AdFactory.createCustomAd(slot, activity);
    }

    @Override
    public BannerAd2 createBannerAd(QfqAdSlot slot, Activity activity) {
        return AdFactory.createNativeAd(slot, activity);
    }

    /**
     * Without channels, the reward video comes from createDefaultAd and the slot is not touched.
     */
    @Override
    public RewardVideoAd createRewardVideoAd(QfqAdSlot slot, Activity activity) {
        return AdFactory.createDefaultAd(slot, activity);
    }

    /**
     * The feed ad provider is built by createRewardAd.
     */
    @Override
    public AdProvider createFeedAd(QfqAdSlot slot, Activity activity) {
        return AdFactory.createRewardAd(slot, activity);
    }
}
