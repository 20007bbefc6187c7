/*
 * Loads and shows KsAdSDK full-screen video ads through one shared instance. showAdWithSlot turns
 * a position code into an ad id, then either shows a cached ad or calls loadAd. loadAd's callback
 * caches the first ad returned and passes it to showAd. showAd forwards each playback event to the
 * caller's listener and plays the ad in portrait or landscape. The current ad, its id and the
 * orientation are fields shared by these methods, so orientation must be set before showAd runs.
 */
package ad.device;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ad.listener.FullScreenAdListener;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

public class FullScreenAdManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the finished
     * object visible to other threads.
     */
    public static volatile FullScreenAdManager instance;
    public String adId;
    public int orientation;
    /**
     * The ad currently loaded or showing; loadAd sends no request while this is non-null.
     */
    public KsFullScreenVideoAd ad;
    public Map<String, KsFullScreenVideoAd> adCache; //adId<-->ad


    public static FullScreenAdManager getInstance() {
        if (instance == null) {
            synchronized (FullScreenAdManager.class) {
                if (instance == null) {
                    instance = new FullScreenAdManager();
                }
            }
        }
        return instance;
    }


    public FullScreenAdManager() {
        adId = "";
        adCache = new ConcurrentHashMap<>();
    }

    public final void loadAd(final Context context, final String adId, final FullScreenAdListener listener) {
        this.adId = adId;
        if (GsonUtil.isBlank(adId) && listener != null) {
            listener.onError(5800, "全屏广告异常");

            return;
        }
        if (ad == null) {
            // The ad id must be a numeric string, because it is parsed as a long to build the
            // scene.
            KsScene scene = new KsScene.Builder(Long.parseLong(adId)).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                    // Only the first ad of the batch is kept. An empty or null list leaves ad
                    // unset and triggers no listener callback.
                    if (list != null && list.size() > 0) {
                        ad = list.get(0);
                        adCache.put(adId, ad);

                        // When called from reloadAd the listener is null, so showAd returns at
                        // once and the ad only waits in the cache.
                        showAd(context, listener);

                    }
                }

                @Override
                public void onRequestResult(int i) {
                }
            });
        }
    }

    public void reloadAd(String adCode) {
        QfqAdInfo adInfo = AdSelector.loadAdForPosition(adCode, "ks", 5);
        // Removes the current ad from the cache under the id it was last loaded with, then clears
        // it so that loadAd sends a new request.
        if (ad != null) {
            adCache.remove(adId);
            ad = null;
        }
        if (adInfo == null || DeviceInfo.isEmpty(adInfo.getAdId())) {
            return;
        }
        loadAd(null, adInfo.getAdId(), null);
    }

    public void showAdWithSlot(final Context context, final QfqAdSlot adSlot, final FullScreenAdListener listener) {
        QfqAdInfo adInfo = AdSelector.loadAdForPosition(adSlot.getAdCode(), "ks", 5);
        if (adInfo == null) {
            return;
        }
        String adId = adInfo.getAdId();
        if (adId == null || adId.equals("")) {
            return;
        }
        orientation = adSlot.getOrientation();
        // A cached entry that is null or no longer enabled is skipped silently, with no callback
        // to the listener.
        if (adCache.containsKey(adId)) {
            ad = adCache.get(adId);
            if (ad == null || !ad.isAdEnable()) {
                return;
            }
            showAd(context, listener);

        } else {
            // Cleared so that the null check in loadAd lets the request go ahead.
            ad = null;
            loadAd(context, adId, listener);
        }

    }

    public final void showAd(Context context, final FullScreenAdListener listener) {
        if (listener == null) {
            return;
        }

        if (context == null) {
            return;
        }

        // The context must be an Activity here; when there is nothing playable, that Activity is
        // finished instead.
        if (ad == null || !ad.isAdEnable()) {
            ((Activity) context).finish();
            return;
        }


        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                listener.onAdClicked();

            }

            @Override
            public void onPageDismiss() {
                // Clearing ad lets the next loadAd send a request again; the entry stays in
                // adCache.
                ad = null;
                listener.onPageDismiss();

            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();

            }

            @Override
            public void onVideoPlayEnd() {
                listener.onVideoPlayEnd();
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                listener.onVideoPlayError(i, i1);

            }

            @Override
            public void onVideoPlayStart() {
                listener.onVideoPlayStart();

            }
        });
        // Any other orientation value shows nothing. Vertical passes a null config, and horizontal
        // asks for landscape playback.
        if (orientation == QfqAdSlot.VIDEO_ORIENTATION_VERTICAL) {
            ad.showFullScreenVideoAd((Activity) context, null);
        } else if (orientation == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(true)
                    .build();
            ad.showFullScreenVideoAd((Activity) context, videoPlayConfig);
        }


    }


}
