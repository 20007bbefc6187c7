/*
 * Requests one Kuaishou reward video for the slot's ad id and plays it as soon as it loads,
 * passing playback events to the caller's Callback and to the reporter. show checks the load
 * manager and the activity and parses the ad id as a number before the overlay goes up. The first
 * ad of the returned list gets bindListener's listener and is then shown with an orientation taken
 * from the slot. All of this class's own failures use code 5400, and every error runs through
 * notifyError.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ad.sdk.core.api.RewardVideoAd;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * Kuaishou reward video: loaded and shown at once. A failure names this channel and the fallback
 * channel, so the caller can ask once more.
 */
public class DirectRewardVideoAd extends BaseAdController implements RewardVideoAd {

    public DirectRewardVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity) {
        super(slot, adInfo, extra, activity, true);
    }

    @Override
    public void show(@NonNull Callback callback) {
        show(callback, true);
    }

    @Override
    public void show(@NonNull final Callback callback, boolean autoLoad) {
        // Created first so the failures below are reported as well.
        reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        if (KsAdSDK.getLoadManager() == null || getActivity() == null) {
            notifyError(5400, "激励视频异常", callback);
            return;
        }
        long posId;
        try {
            // An ad id that is not numeric, or null (Long.parseLong throws NumberFormatException
            // for null too), ends with 5400 before any overlay is shown.
            posId = Long.parseLong(getAdInfo().getAdId());
        } catch (NumberFormatException e) {
            notifyError(5400, "广告位错误", callback);
            return;
        }
        scheduleAutoClose();
        KsScene scene = new KsScene.Builder(posId).build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                notifyError(code, msg, callback);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                // Only the first ad is used; a null or empty list, a first ad that is not enabled,
                // or a lost activity all end as 5400.
                if (list == null || list.isEmpty() || !list.get(0).isAdEnable() || getActivity() == null) {
                    notifyError(5400, "没广告返回", callback);
                    return;
                }
                KsRewardVideoAd ad = list.get(0);
                bindListener(ad, callback);
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                        .showLandscape(slot.getOrientation() == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL)
                        .build();
                ad.showRewardVideoAd(getActivity(), config);
            }

            @Override
            public void onRequestResult(int adNumber) {
            }
        });
    }

    public final void bindListener(KsRewardVideoAd ad, final Callback callback) {
        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            // Reported and forwarded as onAdVideoBarClick, the click event name that the other
            // reward adapters use.
            @Override
            public void onAdClicked() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onPageDismiss() {
                // Dismissal of the ad page counts as the ad closing.
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                callback.onAdClose(getAdInfo().getAdId());
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The SDK's code is kept, its extra value is dropped, and the message is a fixed
                // text.
                notifyError(code, "视频播放出错", callback);
            }

            @Override
            public void onVideoPlayEnd() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayStart() {
                // The start of playback counts as the ad showing: the overlay goes, the caller is
                // told, and the counters are raised for style 4.
                if (overlay != null) {
                    overlay.dismiss();
                }
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                callback.onAdShow();
                onAdFailed(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onRewardVerify() {
                // Forwarded without any condition, unlike the Pangle adapter, which checks a flag
                // first.
                reportEvent("QFQRewardVideoAd", "onRewardVerify", "");
                callback.onRewardVerify();
            }
        });
    }

    public final void notifyError(int code, String message, Callback callback) {
        if (overlay != null) {
            overlay.dismiss();
        }
        reportEvent("QFQRewardVideoAd", "onError", message);
        callback.onError(code, message, getAdInfo().getChannel(), getExtra());
    }
}
