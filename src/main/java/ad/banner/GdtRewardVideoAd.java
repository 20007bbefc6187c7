/*
 * Requests one GDT reward video for the slot's ad id and shows it from the same listener once it
 * loads, passing events on to the caller's Callback and to the reporter. show checks the activity,
 * puts up the overlay, builds the ad object with its listener and only then calls loadAD. Failures
 * use code 3400 for a lost activity, or the SDK's own code and message, and always run through
 * notifyError.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ad.sdk.core.api.RewardVideoAd;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * GDT reward video: loaded and shown at once. A failure names this channel and the fallback
 * channel, so the caller can ask once more.
 */
public class GdtRewardVideoAd extends BaseAdController implements RewardVideoAd {

    /**
     * Kept in a field because onADLoad calls showAD on it; it is replaced on every call to show.
     */
    public RewardVideoAD rewardVideoAD;

    public GdtRewardVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity) {
        super(slot, adInfo, extra, activity, true);
    }

    @Override
    public void show(@NonNull Callback callback) {
        show(callback, true);
    }

    @Override
    public void show(@NonNull final Callback callback, boolean autoLoad) {
        // Created first so the activity failure below is reported too.
        reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        if (getActivity() == null) {
            notifyError(3400, "activity is null", callback);
            return;
        }
        scheduleAutoClose();
        rewardVideoAD = new RewardVideoAD(getActivity(), getAdInfo().getAdId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (getActivity() != null) {
                    // Read again because the weakly held activity may be gone by the time loading
                    // finishes.
                    rewardVideoAD.showAD(getActivity());
                } else {
                    notifyError(3400, "activity is null", callback);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADShow() {
                // The ad is on screen: the overlay goes, the caller is told, and the counters are
                // raised for style 4.
                if (overlay != null) {
                    overlay.dismiss();
                }
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                callback.onAdShow();
                onAdFailed(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // Forwarded for every reward callback; the map is not read.
                reportEvent("QFQRewardVideoAd", "onRewardVerify", "");
                callback.onRewardVerify();
            }

            @Override
            public void onADClick() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onADClose() {
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                callback.onAdClose(getAdInfo().getAdId());
            }

            @Override
            public void onError(AdError adError) {
                notifyError(adError.getErrorCode(), adError.getErrorMsg(), callback);
            }
        });
        // Called after the field has been assigned, so onADLoad always finds rewardVideoAD set.
        rewardVideoAD.loadAD();
    }

    public final void notifyError(int code, String message, Callback callback) {
        if (overlay != null) {
            overlay.dismiss();
        }
        reportEvent("QFQRewardVideoAd", "onError", message);
        callback.onError(code, message, getAdInfo().getChannel(), getExtra());
    }
}
