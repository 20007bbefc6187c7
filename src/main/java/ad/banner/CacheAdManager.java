/*
 * Starts loads of ads by ad code and answers whether a loaded ad is waiting in the cache. Each
 * load method builds a QfqAdSlot for the code and gets an ad object from AdFactory or BaseAd. Only
 * when that object is an AdAdapter does it start the load, with a listener that forwards success
 * or error to the caller's LoadCallback; any other object gets error 500 at once. Each readiness
 * method calls isAdCached with a fixed type number. Every load method returns this, so calls can
 * be chained.
 */
package ad.banner;

import android.app.Activity;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

import ad.device.AdSelector;
import ad.splash.AdFactory;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdCache;
import ad.sdk.core.api.AdCacheListener;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.CustomAd;
import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.InterstitialAd;
import ad.sdk.core.api.RewardVideoAd;

/**
 * 广告缓存管理
 */

public class CacheAdManager implements AdCache {
    /**
     * Used for screen metrics and passed to every factory call; the final field keeps it for as
     * long as the manager exists.
     */
    public final Activity activity;

    public CacheAdManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdCache loadNativeFeed(String adCode, final LoadCallback callback) {
        // The whole body sits inside a catch of Throwable. A failure while measuring, building the
        // slot or starting the load is dropped, the callback gets no call for it, and this is
        // still returned.
        try {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // Leaves 38 dp of margin on each side, rounded to whole pixels. On a 1080 px screen
            // with density 3.0, 38 * 2 * 3.0 + 0.5 = 228.5 truncates to 228, so widthAdapt is 852.
            int sideMargin = (int) (38 * 2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            final int widthAdapt = width - sideMargin;
            // Only the width is fixed; the height is passed as 0.
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(widthAdapt, 0)
                    .build();
            CustomAd splash = AdFactory.createCustomAd(adSlot, activity);
            // A null ad also fails instanceof, so it takes the error branch as well.
            if (splash instanceof AdAdapter) {
                ((AdAdapter)splash).loadAd(new AdCacheListener() {
                    // Both forwarding methods check for a null callback, so a null callback still
                    // starts the load but receives no result.
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    // This error is delivered synchronously, before the method returns.
                    callback.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable e) {
        }
        return this;
    }

    @Override
    public boolean isCached(String adCode) {
        // This checks type 0, the same type that isFeedReady checks.
        return isAdCached(adCode, 0);
    }

    @Override
    public AdCache loadFeed(String adCode, final LoadCallback callback) {
        // Same width rule and swallowing catch as loadNativeFeed, but the ad object here comes
        // from AdFactory.createRewardAd.
        try {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int sideMargin = (int) (38 * 2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            final int widthAdapt = width - sideMargin;
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(widthAdapt, 0)
                    .build();
            AdProvider banner = AdFactory.createRewardAd(adSlot, activity);
            if (banner instanceof AdAdapter) {
                ((AdAdapter)banner).loadAd(new AdCacheListener() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                });
            } else {
                if (callback != null) {
                    callback.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable e) {
        }
        return this;
    }

    /**
     * Looks up the ad selected for this code and type, then asks the cache for a valid entry under
     * that channel, type and ad id. A null ad id is passed as an empty string. The type must match
     * the one the ad's own loader registers with; for example, TopOnInterstitialAd uses 3, which
     * isInteractionReady checks.
     */
    public final boolean isAdCached(String adCode, int adType) {
        QfqAdInfo adInfo = AdSelector.loadAd(adCode, adType);
        // The empty-string fallback for a null ad id is the same one TopOnInterstitialAd uses when
        // it builds its AdCacheTrigger, so both sides form the same key.
        return AdCacheTrigger.hasValidCache(adInfo.getChannel(),
                adType, adInfo.getAdId() != null ? adInfo.getAdId() : "");
    }

    @Override
    public AdCache loadInteraction(String adCode, final LoadCallback callback) {
        // This slot sets interactionType(1) and no size. There is no catch here, so an exception
        // from the builder or factory reaches the caller.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .interactionType(1)
                .build();
        InterstitialAd banner = AdFactory.createFeedAd(adSlot, activity);
        if (banner instanceof AdAdapter) {
            ((AdAdapter)banner).loadAd(new AdCacheListener() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public boolean isInteractionReady(String adCode) {
        return isAdCached(adCode, 3);
    }

    @Override
    public AdCache loadVideo(String adCode, final LoadCallback callback) {
        // Fixed 1080 x 1920 request size, whatever the real screen is; exceptions propagate
        // because there is no catch.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        RewardVideoAd rewardVideo = AdFactory.createDefaultAd(adSlot, activity);
        if (rewardVideo instanceof AdAdapter) {
            ((AdAdapter)rewardVideo).loadAd(new AdCacheListener() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    /**
     * isCached and isFeedReady share type 0. The splash, interaction, video and fullscreen checks
     * use 1, 3, 4 and 5.
     */
    @Override
    public boolean isFeedReady(String adCode) {
        return isAdCached(adCode, 0);
    }

    @Override
    public AdCache loadSplash(String adCode, final LoadCallback callback) {
        // Unlike the other loaders, this ad is created through the BaseAd singleton, not
        // AdFactory.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        FullscreenAd banner = BaseAd.getInstance().createSplashAd(adSlot, activity);
        if (banner instanceof AdAdapter) {
            ((AdAdapter)banner).loadAd(new AdCacheListener() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public boolean isFullscreenReady(String adCode) {
        return isAdCached(adCode, 5);
    }

    @Override
    public AdCache loadFullscreen(String adCode, final LoadCallback callback) {
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        // The ad object comes from createExpressAd, typed as BannerAd; the AdAdapter check decides
        // whether it can be loaded.
        BannerAd banner = AdFactory.createExpressAd(adSlot, activity);
        if (banner instanceof AdAdapter) {
            ((AdAdapter)banner).loadAd(new AdCacheListener() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onError(code, message);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    @Override
    public boolean isSplashReady(String adCode) {
        return isAdCached(adCode, 1);
    }

    @Override
    public boolean isVideoReady(String adCode) {
        return isAdCached(adCode, 4);
    }
}
