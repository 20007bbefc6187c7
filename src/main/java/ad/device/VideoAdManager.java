/*
 * Loads Pangle full-screen video ads through the TTAdManager held by AdSdkManager. Each loaded ad
 * goes either to the caller's callback or into a map keyed by ad id. requestVideoAd starts the
 * load. When no callback is given, a later getCachedFullScreenAd with the same ad id takes that ad
 * out of the map, so each kept ad is handed out at most once. Both the map write in the load
 * callback and the read lock the singleton instance.
 */
package ad.device;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.HashMap;
import java.util.Map;

import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

/**
 * Pangle full-screen videos: a request hands the ad to its callback, or keeps it by ad id for the
 * next show when there is no callback.
 */
public class VideoAdManager {

    private static final VideoAdManager INSTANCE = new VideoAdManager();

    /**
     * Holds one ad per ad id. A second callback-less load for the same id replaces the earlier,
     * unshown ad.
     */
    private final Map<String, TTFullScreenVideoAd> cache = new HashMap<>();

    public static VideoAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the kept ad of this ad id, if any.
     */
    public synchronized TTFullScreenVideoAd getCachedFullScreenAd(QfqAdInfo adInfo) {
        if (adInfo == null || adInfo.getAdId() == null) {
            return null;
        }
        // The entry is removed rather than read, so the same ad object is never returned twice.
        return cache.remove(adInfo.getAdId());
    }

    public void requestVideoAd(QfqAdSlot slot, final QfqAdInfo adInfo, int style, final FullScreenVideoCallback callback) {
        TTAdManager manager = AdSdkManager.getInstance().getAdManager();
        // A missing SDK manager, ad info or ad id ends the request at once with error 5200. With
        // no callback, the failure is silent.
        if (manager == null || adInfo == null || DeviceInfo.isEmpty(adInfo.getAdId())) {
            if (callback != null) {
                callback.onError(5200, "全屏广告异常");
            }
            return;
        }
        TTAdNative adNative = manager.createAdNative(AdSdkManager.getInstance().getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(slot != null && slot.getOrientation() == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL ? 2 : 1)
                .setUserID(slot != null ? slot.getUserId() : null)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (callback != null) {
                    callback.onFullScreenVideoAdLoad(ad);
                } else {
                    // Locks the same monitor as the synchronized getCachedFullScreenAd, the
                    // VideoAdManager instance, so the put and the remove cannot interleave.
                    synchronized (VideoAdManager.this) {
                        cache.put(adInfo.getAdId(), ad);
                    }
                }
            }

            // Cache completion is ignored because the ad has already been delivered at load time.
            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
}
