/*
 * Builds ad objects for each ad format by asking AdSelector for a QfqAdInfo under a per-format
 * type code, then picking a concrete adapter class from the info's channel string (csj, gdt,
 * official, ks, csj_un, top_un). Most creators share one guard sequence: a null Activity returns
 * null, getAdTurn() must be true, and DeviceInfo.hasAdId must accept the selected info before its
 * channel is read. The ad creators return null rather than an adapter when a guard fails or the
 * channel has no adapter for that format, so callers must null-check. Splash creation can first
 * try a template-driven SplashAdapter from the config's splash option before falling back to
 * channel adapters.
 */
package ad.splash;

import android.app.Activity;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqTemplate;

import ad.banner.BannerAdAdapter;
import ad.banner.CacheAdManager;
import ad.banner.CsjRewardVideoAd;
import ad.banner.DirectRewardVideoAd;
import ad.banner.FullScreenVideoAd;
import ad.banner.FullScreenVideoAdAdapter;
import ad.banner.FullVideoAdAdapter;
import ad.banner.GdtBannerAd;
import ad.banner.GdtFeedAd;
import ad.banner.GdtRewardVideoAd;
import ad.banner.GmFeedAd;
import ad.banner.GmInterstitialAd;
import ad.banner.InteractionAdapter;
import ad.banner.KsFeedAdAdapter;
import ad.banner.KsFullScreenVideoAd2;
import ad.banner.KsSplashAd;
import ad.banner.MediationBannerAd;
import ad.banner.MediationRewardVideoAd;
import ad.banner.NativeFeedAd;
import ad.banner.NativeFeedAd2;
import ad.banner.NativeFeedAdapter;
import ad.banner.QfqSplashAd;
import ad.banner.RewardVideoAdAdapter;
import ad.banner.RewardVideoAdapter;
import ad.banner.SelfFeedAdAdapter;
import ad.banner.SelfSplashAd;
import ad.banner.SplashAd;
import ad.banner.SplashAdAdapter;
import ad.banner.SplashAdapter;
import ad.banner.TencentInterstitialAd;
import ad.banner.TopOnInterstitialAd;
import ad.banner.TopOnInterstitialAd2;
import ad.banner.TopOnSplashAd;
import ad.device.AdSelector;
import ad.device.DeviceInfo;
import ad.device.PopupLauncher;
import app.ads.init.AdSdkManager;
import ad.sdk.core.api.AdCache;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.BannerAd2;
import ad.sdk.core.api.CustomAd;
import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.InterstitialAd;
import ad.sdk.core.api.RewardVideoAd;

public class AdFactory {

    /**
     * Returns a splash ad for the given info. When DeviceInfo.isEmpty reports str as non-empty, a
     * template SplashAdapter from createSplashAd is used if one is built; otherwise the info's
     * channel picks the adapter and str is passed through unchanged. Unknown channels give null.
     * The channel is read without a null check; the shown callers pass only info that has already
     * passed DeviceInfo.hasAdId.
     */
    public static FullscreenAd createSplashAdByChannel(QfqAdInfo qfqAdInfo, QfqAdSlot adSlot2, String str, Activity activity) {
        FullscreenAd adapter;
        // The assignment sits inside the condition, so createSplashAd runs only for a non-empty
        // str. Its null result (no splash option, or a position value of 1) lets control drop to
        // the channel checks below.
        if (!DeviceInfo.isEmpty(str) && (adapter = createSplashAd(adSlot2, str, activity)) != null) {
            return adapter;
        }
        if (qfqAdInfo.getChannel().equals("csj")) {
            return new SplashAd(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("gdt")) {
            return new SplashAdAdapter(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("official")) {
            return new SelfSplashAd(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("ks")) {
            return new KsSplashAd(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("csj_un")) {
            return new QfqSplashAd(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("top_un")) {
            return new TopOnSplashAd(adSlot2, qfqAdInfo, str, activity);
        }
        return null;
    }

    /**
     * Uses type code 5. The channels csj, ks, csj_un, gdt and top_un each map to a full-screen or
     * interstitial adapter. Official or any other channel leaves the result null, as do a missing
     * Activity or ads being turned off.
     */
    public static BannerAd createExpressAd(QfqAdSlot adSlot2, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!getAdTurn()) {
            return null;
        }
        QfqAdInfo loadAd = AdSelector.loadAd(adSlot2.getAdCode(), 5);
        BannerAd expressAdInterface = null;
        if (DeviceInfo.hasAdId(loadAd)) {
            if (loadAd.getChannel().equals("csj")) {
                expressAdInterface = new FullScreenVideoAdAdapter(adSlot2, loadAd, activity);
            }
            else if (loadAd.getChannel().equals("ks")) {
                expressAdInterface = new KsFullScreenVideoAd2(adSlot2, loadAd, activity);
            }
            else if (loadAd.getChannel().equals("csj_un")) {
                expressAdInterface = new FullVideoAdAdapter(adSlot2, loadAd, null, activity);
            }
            else if (loadAd.getChannel().equals("gdt")) {
                expressAdInterface = new FullScreenVideoAd(adSlot2, loadAd, activity);
            }
            else if (loadAd.getChannel().equals("top_un")) {
                expressAdInterface = new TopOnInterstitialAd2(adSlot2, loadAd, null, activity);
            }
        }
        return expressAdInterface;
    }

    /**
     * Maps already selected info to a reward-video adapter by channel and hands str to the adapter
     * unchanged. All six channels are covered; any other channel, or info without an ad id, gives
     * null. createFullscreenVideoAd and createDefaultAd both route through here.
     */
    public static RewardVideoAd createAdInstance(QfqAdInfo qfqAdInfo, QfqAdSlot adSlot2, String str, Activity activity) {
        if (!DeviceInfo.hasAdId(qfqAdInfo)) {
            return null;
        }
        if (qfqAdInfo.getChannel().equals("csj")) {
            return new CsjRewardVideoAd(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("gdt")) {
            return new GdtRewardVideoAd(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("official")) {
            return new RewardVideoAdapter(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("ks")) {
            return new DirectRewardVideoAd(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("csj_un")) {
            return new MediationRewardVideoAd(adSlot2, qfqAdInfo, str, activity);
        }
        if (qfqAdInfo.getChannel().equals("top_un")) {
            return new RewardVideoAdAdapter(adSlot2, qfqAdInfo, str, activity);
        }
        return null;
    }

    /**
     * True only when an ad config exists and its adTurn value is nonzero. For example, adTurn 0
     * gives false and adTurn 2 gives true. A missing config counts as off, which makes every
     * guarded creator return null.
     */
    public static boolean getAdTurn() {
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getAdTurn() != 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Chooses a splash position from the config template: other-splash slots read position 2, and
     * the rest read position 1. A value of 1 means no template adapter, so null is returned and
     * the caller uses the channel adapters. For example, position1 = 3 on a normal slot yields
     * SplashAdapter(..., 3) with null ad info.
     */
    public static SplashAdapter createSplashAd(QfqAdSlot adSlot2, String str, Activity activity) {
        QfqTemplate.SplashOption splashOption = getSplashOption2();
        SplashAdapter splashAdapter = null;
        if (splashOption == null) {
            return null;
        }
        if (!adSlot2.isOtherSplash()) {
            if (splashOption.getSplashPosition1() != 1) {
                splashAdapter = new SplashAdapter(adSlot2, null, str, activity, splashOption.getSplashPosition1());
            }
        }
        else if (splashOption.getSplashPosition2() != 1) {
            splashAdapter = new SplashAdapter(adSlot2, null, str, activity, splashOption.getSplashPosition2());
        }
        return splashAdapter;
    }

    /**
     * Feed-style creator using type code 0. It selects info for the slot's ad code and maps all
     * six channels to a feed adapter; any other channel gives null.
     */
    public static AdProvider createRewardAd(QfqAdSlot adSlot2, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!getAdTurn()) {
            return null;
        }
        QfqAdInfo loadAd = AdSelector.loadAd(adSlot2.getAdCode(), 0);
        if (DeviceInfo.hasAdId(loadAd)) {
            if (loadAd.getChannel().equals("gdt")) {
                return new GdtFeedAd(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("csj")) {
                return new NativeFeedAd2(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("official")) {
                return new SelfFeedAdAdapter(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("ks")) {
                return new KsFeedAdAdapter(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("csj_un")) {
                return new NativeFeedAdapter(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("top_un")) {
                return new NativeFeedAd(adSlot2, loadAd, activity);
            }
            return null;
        }
        return null;
    }

    /**
     * Interstitial creator using type code 3. Only csj, gdt, csj_un and top_un have adapters, so
     * official and ks return null.
     */
    public static InterstitialAd createFeedAd(QfqAdSlot adSlot2, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!getAdTurn()) {
            return null;
        }
        QfqAdInfo loadAd = AdSelector.loadAd(adSlot2.getAdCode(), 3);
        if (DeviceInfo.hasAdId(loadAd)) {
            if (loadAd.getChannel().equals("csj")) {
                return new InteractionAdapter(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("gdt")) {
                return new TencentInterstitialAd(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("csj_un")) {
                return new GmInterstitialAd(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("top_un")) {
                return new TopOnInterstitialAd(adSlot2, loadAd, activity);
            }
            return null;
        }
        return null;
    }

    /**
     * Banner creator using type code 2. Only gdt, csj and csj_un have adapters; any other channel
     * returns the null initial value.
     */
    public static BannerAd2 createNativeAd(QfqAdSlot adSlot2, Activity activity) {
        if (activity == null) {
            return null;
        }
        if (!getAdTurn()) {
            return null;
        }
        QfqAdInfo loadAd = AdSelector.loadAd(adSlot2.getAdCode(), 2);
        BannerAd2 nativeAdInterface = null;
        if (DeviceInfo.hasAdId(loadAd)) {
            if (loadAd.getChannel().equals("gdt")) {
                return new GdtBannerAd(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("csj")) {
                return new BannerAdAdapter(adSlot2, loadAd, activity);
            }
            if (loadAd.getChannel().equals("csj_un")) {
                return new MediationBannerAd(adSlot2, loadAd, activity);
            }
        }
        return nativeAdInterface;
    }

    /**
     * Each call builds a new CacheAdManager; this factory shares nothing between calls.
     */
    public static AdCache createAdCache(Activity activity) {
        return new CacheAdManager(activity);
    }

    /**
     * Returns the template's splash option, or null when either the template or its splash option
     * is absent.
     */
    public static QfqTemplate.SplashOption getSplashOption2() {
        QfqTemplate.SplashOption adSplashOption = null;
        if (AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
            if (AdSdkManager.getInstance().getAdConfig().getTemplate().getSplashOption() != null) {
                adSplashOption = AdSdkManager.getInstance().getAdConfig().getTemplate().getSplashOption();
            }
        }
        return adSplashOption;
    }

    /**
     * Reward video for a named position. str must be non-empty, and AdSelector.loadAdForPosition
     * picks info for the ad code and position under type code 4. The adapter receives null instead
     * of str, so the position string only drives selection.
     */
    public static RewardVideoAd createFullscreenVideoAd(QfqAdSlot adSlot2, String str, Activity activity) {
        RewardVideoAd adapter = null;
        if (activity == null) {
            return null;
        }
        if (!getAdTurn()) {
            return null;
        }
        if (DeviceInfo.isEmpty(str)) {
            return null;
        }
        QfqAdInfo loadAdForPosition = AdSelector.loadAdForPosition(adSlot2.getAdCode(), str, 4);
        if (DeviceInfo.hasAdId(loadAdForPosition)) {
            adapter = createAdInstance(loadAdForPosition, adSlot2, null, activity);
        }
        return adapter;
    }

    /**
     * Splash for a named position under type code 1. It checks only that a config exists, not
     * getAdTurn, so it can still build an ad when adTurn is 0. Null is passed as str to
     * createSplashAdByChannel.
     */
    public static FullscreenAd createFallbackAd(QfqAdSlot adSlot2, String str, Activity activity) {
        FullscreenAd adapter = null;
        if (activity == null) {
            return null;
        }
        if (AdSdkManager.getInstance().getAdConfig() == null) {
            return null;
        }
        QfqAdInfo loadAdForPosition = AdSelector.loadAdForPosition(adSlot2.getAdCode(), str, 1);
        if (DeviceInfo.hasAdId(loadAdForPosition)) {
            adapter = createSplashAdByChannel(loadAdForPosition, adSlot2, null, activity);
        }
        return adapter;
    }

    /**
     * Reward video under type code 4 for the slot's ad code. Unless PopupLauncher reports a popup
     * showing, str becomes AdSelector.pickOtherChannel of the chosen channel; for example, a csj
     * pick passes pickOtherChannel("csj") to the adapter. While a popup is showing, the adapter
     * gets null.
     */
    public static RewardVideoAd createDefaultAd(QfqAdSlot adSlot2, Activity activity) {
        RewardVideoAd adapter = null;
        if (activity == null) {
            return null;
        }
        if (!getAdTurn()) {
            return null;
        }
        QfqAdInfo loadAd = AdSelector.loadAd(adSlot2.getAdCode(), 4);
        if (DeviceInfo.hasAdId(loadAd)) {
            adapter = createAdInstance(loadAd, adSlot2, !PopupLauncher.isPopupShowing() ? AdSelector.pickOtherChannel(loadAd.getChannel()) : null, activity);
        }
        return adapter;
    }

    /**
     * Selection goes through AdSelector.getCsjUnAd with type code 0, and GmFeedAd is the only
     * adapter. A null Activity, ads turned off, or no ad id each give null.
     */
    public static CustomAd createCustomAd(QfqAdSlot adSlot2, Activity activity) {
        if (activity != null) {
            if (!getAdTurn()) {
                return null;
            }
            QfqAdInfo csjUnAd = AdSelector.getCsjUnAd(adSlot2.getAdCode(), 0);
            if (DeviceInfo.hasAdId(csjUnAd)) {
                return new GmFeedAd(adSlot2, csjUnAd, activity);
            }
            return null;
        }
        return null;
    }

    /**
     * Splash creator with type code 1 that passes "csj" as str. createSplashAdByChannel therefore
     * tries the template adapter when DeviceInfo.isEmpty treats "csj" as non-empty, and forwards
     * "csj" to whichever adapter it builds.
     */
    public static FullscreenAd createCsjAd(QfqAdSlot adSlot2, Activity activity) {
        FullscreenAd adapter = null;
        if (activity == null) {
            return null;
        }
        if (!getAdTurn()) {
            return null;
        }
        QfqAdInfo loadAd = AdSelector.loadAd(adSlot2.getAdCode(), 1);
        if (DeviceInfo.hasAdId(loadAd)) {
            adapter = createSplashAdByChannel(loadAd, adSlot2, "csj", activity);
        }
        return adapter;
    }
}
