/*
 * Requests one Pangle reward video for the slot's ad id and shows it as soon as it loads, passing
 * the SDK's playback events on to the caller's Callback and to the event reporter. show creates
 * the reporter, checks the SDK manager and the activity, covers the screen with the loading
 * overlay and then loads. bindListener is attached before showRewardVideoAd is called, so no
 * playback event goes unheard. Every failure path runs through notifyError, which takes the
 * overlay down and hands back this channel and the fallback from getExtra.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.sdk.core.api.RewardVideoAd;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * Pangle (csj) reward video: loaded and shown at once. A failure names this channel and the
 * fallback channel, so the caller can ask once more.
 */
public class CsjRewardVideoAd extends BaseAdController implements RewardVideoAd {

    public CsjRewardVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity) {
        super(slot, adInfo, extra, activity, true);
    }

    @Override
    public void show(@NonNull Callback callback) {
        show(callback, true);
    }

    @Override
    public void show(@NonNull final Callback callback, boolean autoLoad) {
        // Created before any check so that even the early failures below are reported; 4 is the
        // style that is also used for the show counter.
        reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        TTAdManager manager = AdSdkManager.getInstance().getAdManager();
        // Code 4100 is returned here before the overlay is shown, so an early failure leaves no
        // overlay on screen.
        if (manager == null || getActivity() == null) {
            notifyError(4100, "激励视频异常", callback);
            return;
        }
        scheduleAutoClose();
        // The slot id is the ad id chosen for this adapter; a horizontal slot orientation maps to
        // 2 and any other value to 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdInfo().getAdId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(slot.getUserId())
                .setMediaExtra("media_extra")
                .setOrientation(slot.getOrientation() == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL ? 2 : 1)
                .build();
        manager.createAdNative(getActivity()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                notifyError(code, message, callback);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is set before showing, so onAdShow and every later event reach the
                // callback.
                bindListener(ad, callback);
                // Read again because the activity is weakly held and may be gone by the time
                // loading ends.
                if (getActivity() != null) {
                    ad.showRewardVideoAd(getActivity());
                } else {
                    notifyError(4100, "activity is null", callback);
                }
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    public final void bindListener(TTRewardVideoAd ad, final Callback callback) {
        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // First sign that the video is on screen: the overlay is removed, the caller is
                // told, and then the per-channel and daily counters are raised for style 4.
                if (overlay != null) {
                    overlay.dismiss();
                }
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                callback.onAdShow();
                onAdFailed(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onAdVideoBarClick() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onAdClose() {
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                callback.onAdClose(getAdInfo().getAdId());
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                // A false verification is neither reported nor forwarded.
                if (rewardVerify) {
                    reportEvent("QFQRewardVideoAd", "onRewardVerify", "");
                    callback.onRewardVerify();
                }
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQRewardVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }
        });
    }

    /**
     * Shared by load errors and a lost activity; the channel and getExtra go to the caller along
     * with the code and message.
     */
    public final void notifyError(int code, String message, Callback callback) {
        if (overlay != null) {
            overlay.dismiss();
        }
        reportEvent("QFQRewardVideoAd", "onError", message);
        callback.onError(code, message, getAdInfo().getChannel(), getExtra());
    }
}
