package ad.banner;

import android.app.Activity;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import com.adsdk.plugin.tool.model.QfqAdSlot;

import ad.device.AdSelector;
import ad.splash.AdFactory;

import ad.sdk.lib.core.AdAdapter;
import ad.sdk.lib.core.AdCache;
import ad.sdk.lib.core.BaseAd;
import ad.sdk.lib.core.BannerAd;
import ad.sdk.lib.core.CustomAd;
import ad.sdk.lib.core.FullscreenAd;
import ad.sdk.lib.core.InterstitialAd;
import ad.sdk.lib.core.RewardVideoAd;
import ad.sdk.lib.core.VideoAd;
import ad.sdk.lib.core.callback.AdCacheListener;

/**
 * 广告缓存管理
 */

public class CacheAdManager implements AdCache {
    /**
     * Every loader builds its ad against this activity. Every load method returns this manager so
     * that calls can be chained.
     */
    public final Activity activity;

    public CacheAdManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public AdCache loadSplashAd(String adCode, final LoadCallback callback) {
        // Anything thrown while measuring the screen or building and loading the ad is caught
        // below. The method still returns this, but the catch passes no error to the callback.
        try {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // This leaves 38 dp on each side, rounded to the nearest pixel. For example, at
            // density 3.0 on a 1080 px screen, 38*2*3.0 + 0.5 = 228.5, which is cast to 228, so
            // the slot is 852 px wide.
            int sideMargin = (int) (38 * 2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            final int widthAdapt = width - sideMargin;
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(widthAdapt, 0)
                    .build();
            CustomAd splash = AdFactory.createCustomAd(adSlot, activity);
            // Only ads that also implement AdAdapter can be preloaded. Any other result, including
            // null, reports error 500 to the callback instead.
            if (splash instanceof AdAdapter) {
                ((AdAdapter)splash).loadAd(new AdCacheListener() {
                    @Override
                    public void onSuccess() {
                        // The callback is optional; with a null callback the load result is
                        // dropped.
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

    @Override
    public boolean isCached(String adCode) {
        // This checks type 0, the same type that isCachedDefault checks.
        return isAdCached(adCode, 0);
    }

    @Override
    public AdCache loadBannerAd(String adCode, final LoadCallback callback) {
        try {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // This is the same width calculation as the splash slot: screen width minus 38 dp per
            // side.
            int sideMargin = (int) (38 * 2 * activity.getResources().getDisplayMetrics().density + 0.5f);
            final int widthAdapt = width - sideMargin;
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(widthAdapt, 0)
                    .build();
            BannerAd banner = AdFactory.createRewardAd(adSlot, activity);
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
     * isInteractionCached checks.
     */
    public final boolean isAdCached(String adCode, int adType) {
        QfqAdInfo adInfo = AdSelector.loadAd(adCode, adType);
        return AdCacheTrigger.hasValidCache(adInfo.getChannel(),
                adType, adInfo.getAdId() != null ? adInfo.getAdId() : "");
    }

    /**
     * Unlike the splash and banner loaders, this method has no try/catch, so anything thrown while
     * building or loading reaches the caller.
     */
    @Override
    public AdCache loadInteractionAd(String adCode, final LoadCallback callback) {
        // No view size is set here; this slot carries only the code and interaction type 1.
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
    public boolean isInteractionCached(String adCode) {
        return isAdCached(adCode, 3);
    }

    @Override
    public AdCache loadFullScreenAd(String adCode, final LoadCallback callback) {
        // This uses a fixed 1080x1920 size, independent of the actual screen.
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

    @Override
    public boolean isCachedDefault(String adCode) {
        return isAdCached(adCode, 0);
    }

    @Override
    public AdCache loadDrawAd(String adCode, final LoadCallback callback) {
        // This uses the same fixed 1080x1920 size as the full screen slot.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        FullscreenAd banner = BaseAd.getFactory().create(adSlot, activity);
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
    public boolean isDrawCached(String adCode) {
        return isAdCached(adCode, 5);
    }

    @Override
    public AdCache loadVideoAd(String adCode, final LoadCallback callback) {
        // This uses the same fixed 1080x1920 size as the full screen slot.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(adCode)
                .adViewAcceptedSize(1080, 1920)
                .build();
        VideoAd banner = AdFactory.createExpressAd(adSlot, activity);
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
    public boolean isVideoCached(String adCode) {
        return isAdCached(adCode, 1);
    }

    @Override
    public boolean isRewardCached(String adCode) {
        return isAdCached(adCode, 4);
    }
}
