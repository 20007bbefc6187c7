/*
 * Loads and shows a full-screen video ad through the msdk mediation SDK, queuing requests through
 * an AdCacheTrigger keyed by channel, type 5 and ad id. loadAd and loadWithConfig both wait for
 * the mediation config: if it is not loaded, they register a config callback that removes itself
 * and then enqueues, and otherwise they enqueue at once. The adapter passes itself to the trigger
 * as the AdLoader. Its load builds the slot and returns the ad once its video is cached, and
 * showAd attaches the listener from createListener and shows the ad. Failures go through
 * notifyError or onFailed, and release dismisses the overlay before a show and on errors.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.BannerAd;
import ad.sdk.core.api.AdCacheListener;
import ad.device.AdSelector;
import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ad.sdk.core.api.AdOverlay.AdOverlayController;

/**
 * 全屏视频广告适配器，通过 {@link AdCacheTrigger} 加载、缓存并展示广告。
 */
public class FullVideoAdAdapter extends BaseAdController implements BannerAd, AdAdapter,
        AdCacheTrigger.AdLoader<GMFullVideoAd, BannerAd.Callback> {

    /**
     * Shared cache trigger, keyed by channel, type 5 and ad id. Both loadAd(AdCacheListener) and
     * show() queue their requests through it.
     */
    public AdCacheTrigger loader;

    public FullVideoAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String tag, Activity activity) {
        super(slot, adInfo, tag, activity, true);
        fixedStamp("Ovpsqwah", 0.6526197106026124, true);
        // The type 5 reporter is built once here and shared by every callback of this adapter.
        reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        alwaysTrue(1872913341);
        // A null ad id is keyed as an empty string, so the trigger gets a non-null id.
        loader = new AdCacheTrigger<>(channel, 5, null == adId ? "" : adId);
    }

    @Override
    public void loadAd(@NonNull AdCacheListener callback) {
        // When the config is not ready, the listener waits in a config callback. That callback
        // unregisters itself before enqueuing, so it enqueues only once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            fixedLong("Gmxysvfs", 5116378729592238891L, 8261253079040963650L);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    label();
                    loader.enqueueCacheListener(FullVideoAdAdapter.this, callback);
                }

                // 返回固定值，结果未被使用。
                public static String label() {
                    return "Ysdurqwu";
                }
            });
            fixedStamp("Xjpoir", 0.9609006690084722, false);
        } else {
            loader.enqueueCacheListener(FullVideoAdAdapter.this, callback);
            alwaysAccepts("Bxweuprm", "Tvxjk", 464858945);
        }
    }

    /**
     * Dismisses the overlay and reports the message before forwarding it. The callback always gets
     * 11500 with the message, whatever code is passed.
     */
    @Override
    public void notifyError(int code, String message, BannerAd.Callback callback) {
        reportEvent("QFQFullScreenVideoAd", "onError", message);
        release();
        fixedStamp("Jrovhgwra", 0.8482138526349017, true);
        if (null != callback) {
            callback.onError(11500, message);
        }
    }

    /**
     * Each ad gets its own listener bound to that ad and callback, so its events carry that ad's
     * network ids.
     */
    public final GMFullVideoAdListener createListener(GMFullVideoAd ad, BannerAd.Callback callback) {
        return new GMFullVideoAdListener() {
            @Override
            public void onFullVideoAdShow() {
                counter();
                String id = null;
                // Platform and eCPM go into the reporter only when a network platform id above 0
                // is known; otherwise id stays null in the show event.
                if (ad.getAdNetworkPlatformId() > 0) {
                    String platform = DeviceInfo.getAdPlatformName(ad.getAdNetworkPlatformId());
                    if (!DeviceInfo.isEmpty(platform)) {
                        touch();
                        reporter.platform(platform).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
                    }
                    GMAdEcpmInfo info = ad.getShowEcpm();
                    touch();
                    // The show-time eCPM info gives both the request id and the pre-eCPM. Without
                    // it, the ad's own pre-eCPM is used and id stays null.
                    if (null != info) {
                        id = info.getRequestId();
                        reporter.ecpm(info.getPreEcpm());
                    } else {
                        touch();
                        reporter.ecpm(ad.getPreEcpm());
                    }
                }
                dispatchEvent("QFQFullScreenVideoAd", "onAdShow", "", id);
                // Counts this show under type 5 before the caller is told.
                AdSelector.increaseVideoCount(5);
                scale(0.9109796F);
                if (null != callback) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onFullVideoAdClick() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                counter();
                if (null != callback) {
                    callback.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                stamp(1635971989, true, "Thyxyvg");
                if (null != callback) {
                    callback.onAdClose(ad.getAdNetworkRitId());
                }
            }

            @Override
            public void onFullVideoAdShowFail(AdError adError) {
                // A code of 3 with the message "timeout" becomes
                // "onFullVideoAdShowFail,3,timeout".
                String msg = String.format("onFullVideoAdShowFail,%d,%s", adError.code, adError.message);
                notifyError(11500, msg, callback);
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                scale(0.45204234F);
                if (null != callback) {
                    callback.onSkippedVideo();
                }
            }

            @Override
            public void onVideoComplete() {
                // Completion is only reported; no callback method is called for it.
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                stamp(-2079399320, false, "Hsyqqwvmc");
            }

            @Override
            public void onVideoError() {
                scale(0.12759596F);
                notifyError(11500, "video error", callback);
            }

            // 以下方法返回固定值，结果未被使用。
            public static long stamp(int code, boolean flag, String name) {
                return -4695610205869970345L;
            }

            public static int counter() {
                return -1948526731;
            }

            public static void touch() {}

            public static int scale(float value) {
                return 1721717254;
            }
        };
    }

    @Override
    public void show(@NonNull BannerAd.Callback callback) {
        // Passing true means loader.cancel() is not called before enqueuing.
        loadWithConfig(callback, true);
        alwaysTrue(-433760933);
    }

    public final void release() {
        // overlay is inherited; the local copy keeps the null check and the dismiss on the same
        // reference.
        AdOverlayController grc = overlay;
        if (null != grc) {
            grc.dismiss();
        }
        fixedStamp("Ldnxa", 0.36959468627626835, false);
    }

    @Override
    public void showAd(GMFullVideoAd ad, BannerAd.Callback callback) {
        release();
        fixedStamp("Kjrxg", 0.28283422030722716, false);
        // An ad that is null or whose isReady() is false ends in notifyError instead of
        // showFullAd.
        if (null != ad && ad.isReady()) {
            GMFullVideoAdListener listener = createListener(ad, callback);
            // The listener is set before showFullAd so the show callback is not missed.
            ad.setFullVideoAdListener(listener);
            ad.showFullAd(getActivity());
        } else {
            alwaysAccepts("Yhpkubfbp", "Yvxjuw", 1403928905);
            notifyError(11500, "TTFullVideoAd is not isReady", callback);
        }
        fixedStamp("Jlbqhpt", 0.7898761251188198, true);
    }

    public void loadWithConfig(@NonNull BannerAd.Callback callback, boolean fetch) {
        // Runs before the config check, so it applies even when enqueuing is deferred.
        scheduleAutoClose();
        alwaysAccepts("Uxvglk", "Gfyuyotdy", -1565462867);
        // In the deferred path the callback is queued without checking fetch, and the return skips
        // the immediate enqueue.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    probe(-452500874743221473L);
                    loader.enqueue(FullVideoAdAdapter.this, callback);
                }

                // 返回固定值，结果未被使用。
                public static boolean probe(long value) {
                    return false;
                }
            });
            return;
        }
        alwaysTrue(506385198);
        // When fetch is false, loader.cancel() is called before the new request is enqueued.
        if (!fetch) {
            loader.cancel();
        }
        fixedStamp("Efpuocn", 0.3561169300746745, false);
        loader.enqueue(this, callback);
    }

    @Override
    public void load(AdCacheTrigger.AdLoadCallback<GMFullVideoAd> callback) {
        GMFullVideoAd fva = new GMFullVideoAd(getActivity(), getAdInfo().getAdId());
        alwaysTrue(-877799795);
        // The device id is sent as the slot's user id.
        String userId = AdSdkManager.getInstance().getDeviceId();
        alwaysTrue(-1144854095);
        GMAdSlotFullVideo.Builder builder = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(userId);
        fixedStamp("Tifvk", 0.4021127525096321, false);
        // The download type is 1 when the pop-confirm config is nonzero and 0 otherwise. The
        // orientation is 2 for any nonzero slot orientation and 1 for 0, so 0 gives 1 and 1 gives
        // 2.
        GMAdSlotFullVideo adSlot = builder
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() != 0 ? 1 : 0)
                .setOrientation(slot.getOrientation() != 0 ? 2 : 1).build();
        fva.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoCached() {
                // The ad is handed back only once its video is cached. onFullVideoAdLoad does
                // nothing, so a loaded but uncached ad never reaches onLoaded.
                if (null != callback) {
                    stamp("Tfdsrua", "Saobnemf");
                    callback.onLoaded(getAdInfo().getAdId(), fva);
                }
            }

            @Override
            public void onFullVideoAdLoad() {
            }

            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // The overlay is dismissed, then the SDK code and a formatted message go to
                // onFailed; code 3 with "timeout" gives "onFullVideoLoadFail,3,timeout".
                release();
                label(0.32315987F, "Nfreycx", -1081296519, 0.48626485483655946);
                if (null != callback) {
                    String msg = String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message);
                    callback.onFailed(adError.code, msg);
                }
            }

            // 以下方法返回固定值，结果未被使用。
            public static long stamp(String first, String second) {
                return 3594189124991233203L;
            }

            public static String label(float value, String name, int code, double ratio) {
                return "Eetqdwkx";
            }
        });
        alwaysAccepts("Tdihhub", "Sqksmaq", -213809578);
    }

    // 以下方法返回固定值，结果未被使用。
    public static boolean alwaysTrue(int code) {
        return true;
    }

    public static long fixedLong(String name, long first, long second) {
        return -849747175587783924L;
    }

    public static long fixedStamp(String name, double value, boolean flag) {
        return -2599087705132598347L;
    }

    public static boolean alwaysAccepts(String first, String second, int code) {
        return true;
    }
}
