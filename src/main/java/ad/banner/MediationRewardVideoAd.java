/*
 * Ties a GroMore reward video to AdCacheTrigger: this class is the RewardVideoAd the caller uses
 * (loadAd, show) and also the AdLoader given to the trigger (load, showAd). loadAd and show first
 * wait for the mediation SDK's config; until it has loaded, they register a one-shot config
 * callback and queue their work on the trigger from there. load hands the ad over only once its
 * video is cached, and showAd attaches createListener's listener and plays it. This class's own
 * failures use code 11200 and run through notifyError.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import ad.device.AdSelector;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdCacheListener;
import ad.sdk.core.api.RewardVideoAd;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * GroMore (csj_un) reward video: waits for the mediation config, then loads, caches and shows
 * through {@link AdCacheTrigger}. A failure names this channel and the fallback channel, so the
 * caller can ask once more.
 */
public class MediationRewardVideoAd extends BaseAdController implements RewardVideoAd, AdAdapter,
        AdCacheTrigger.AdLoader<GMRewardAd, RewardVideoAd.Callback> {

    // Shared cache trigger, keyed by channel, type 4 and ad id
    public AdCacheTrigger<GMRewardAd, Callback> loader;

    public MediationRewardVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity) {
        super(slot, adInfo, extra, activity, true);
        String adId = getAdInfo().getAdId();
        // A null ad id becomes "", so in that case the trigger is keyed by channel, 4 and "".
        loader = new AdCacheTrigger<>(getAdInfo().getChannel(), 4, adId == null ? "" : adId);
    }

    @Override
    public void loadAd(@NonNull final AdCacheListener listener) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            // One-shot: the callback unregisters itself on the first configLoad, so a later config
            // load does not queue the same work again.
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // The outer instance is passed, since inside the anonymous callback "this" is
                    // the config callback.
                    loader.enqueueCacheListener(MediationRewardVideoAd.this, listener);
                }
            });
            return;
        }
        loader.enqueueCacheListener(this, listener);
    }

    @Override
    public void show(@NonNull Callback callback) {
        show(callback, true);
    }

    @Override
    public void show(@NonNull final Callback callback, boolean autoLoad) {
        // Created first so that the activity failure below is reported.
        reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        if (getActivity() == null) {
            notifyError(11200, "activity is null", callback);
            return;
        }
        scheduleAutoClose();
        // While the config is pending, the request is queued from configLoad, and the cancel below
        // is skipped for it.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueue(MediationRewardVideoAd.this, callback);
                }
            });
            return;
        }
        // With autoLoad false, pending loader work is cancelled before this request is queued.
        if (!autoLoad) {
            loader.cancel();
        }
        loader.enqueue(this, callback);
    }

    @Override
    public void load(final AdCacheTrigger.AdLoadCallback<GMRewardAd> callback) {
        if (getActivity() == null) {
            callback.onFailed(11200, "activity is null");
            return;
        }
        // A new ad object is made on every load, bound to the current activity and the chosen ad
        // id.
        final GMRewardAd rewardAd = new GMRewardAd(getActivity(), getAdInfo().getAdId());
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setUserID(slot.getUserId())
                .setOrientation(slot.getOrientation() == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL ? 2 : 1)
                .build();
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Load failures go to the trigger's callback, not to notifyError, so no report is
                // sent from here.
                callback.onFailed(adError.code, adError.message);
            }

            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                // The ad is handed over only once its video is cached
                callback.onLoaded(getAdInfo().getAdId(), rewardAd);
            }
        });
    }

    @Override
    public void showAd(GMRewardAd rewardAd, Callback callback) {
        // A null ad, an ad that is not ready, or a lost activity ends with 11200 and a fixed
        // message.
        if (rewardAd == null || !rewardAd.isReady() || getActivity() == null) {
            notifyError(11200, "QFQRewardVideoAd Not Ready Error", callback);
            return;
        }
        // The listener is set before showing, so the show event is not missed.
        rewardAd.setRewardAdListener(createListener(callback));
        rewardAd.showRewardAd(getActivity());
    }

    public final GMRewardedAdListener createListener(final Callback callback) {
        return new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                if (overlay != null) {
                    overlay.dismiss();
                }
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                callback.onAdShow();
                // Only the daily video count is raised here; onAdFailed is not called, so the
                // "opr_" per-channel counter stays as it was.
                AdSelector.increaseVideoCount(4);
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // A show failure passes on the SDK's own code and message.
                notifyError(adError.code, adError.message, callback);
            }

            @Override
            public void onRewardClick() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onRewardedAdClosed() {
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                callback.onAdClose(getAdInfo().getAdId());
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoError() {
                // The SDK gives no code for a video error, so 11200 is used.
                notifyError(11200, "onVideoError", callback);
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                reportEvent("QFQRewardVideoAd", "onRewardVerify", "");
                // Forwarded whatever the reward item holds.
                callback.onRewardVerify();
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }
        };
    }

    @Override
    public final void notifyError(int code, String message, Callback callback) {
        // Same sequence as the other adapters: dismiss the overlay, report, then pass on the
        // channel and the fallback from getExtra.
        if (overlay != null) {
            overlay.dismiss();
        }
        reportEvent("QFQRewardVideoAd", "onError", message);
        callback.onError(code, message, getAdInfo().getChannel(), getExtra());
    }
}
