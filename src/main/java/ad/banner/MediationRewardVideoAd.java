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
import ad.sdk.core.api.RewardVideoAd;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * GroMore (csj_un) reward video: waits for the mediation config, then loads and shows at once. A
 * failure names this channel and the fallback channel, so the caller can ask once more.
 */
public class MediationRewardVideoAd extends BaseAdController implements RewardVideoAd {

    public GMRewardAd rewardAd;

    public MediationRewardVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity) {
        super(slot, adInfo, extra, activity, true);
    }

    @Override
    public void show(@NonNull Callback callback) {
        show(callback, true);
    }

    @Override
    public void show(@NonNull final Callback callback, boolean autoLoad) {
        reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        if (getActivity() == null) {
            notifyError(11200, "activity is null", callback);
            return;
        }
        scheduleAutoClose();
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    load(callback);
                }
            });
            return;
        }
        load(callback);
    }

    public final void load(final Callback callback) {
        if (getActivity() == null) {
            notifyError(11200, "activity is null", callback);
            return;
        }
        rewardAd = new GMRewardAd(getActivity(), getAdInfo().getAdId());
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setUserID(slot.getUserId())
                .setOrientation(slot.getOrientation() == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL ? 2 : 1)
                .build();
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                notifyError(adError.code, adError.message, callback);
            }

            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                if (rewardAd == null || !rewardAd.isReady() || getActivity() == null) {
                    notifyError(11200, "QFQRewardVideoAd Not Ready Error", callback);
                    return;
                }
                rewardAd.setRewardAdListener(createListener(callback));
                rewardAd.showRewardAd(getActivity());
            }
        });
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
                AdSelector.increaseVideoCount(4);
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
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
                notifyError(11200, "onVideoError", callback);
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                reportEvent("QFQRewardVideoAd", "onRewardVerify", "");
                callback.onRewardVerify();
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }
        };
    }

    public final void notifyError(int code, String message, Callback callback) {
        if (overlay != null) {
            overlay.dismiss();
        }
        reportEvent("QFQRewardVideoAd", "onError", message);
        callback.onError(code, message, getAdInfo().getChannel(), getExtra());
    }
}
