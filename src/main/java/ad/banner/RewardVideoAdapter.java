/*
 * Connects a reward-video launcher to the RewardVideoAd callback interface. Each show call keeps
 * the caller's callback, builds a new event reporter for the slot, schedules auto-close, and
 * starts a new launcher with the activity, the slot's ad code and the ad info. It then attaches a
 * listener that reports every launcher event under the "QFQRewardVideoAd" tag and forwards it to
 * the callback. The inherited overlay is dismissed when the ad appears or fails.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ad.sdk.core.api.RewardVideoAd;
import app.ad.web.RewardVideoApi;
import app.ad.web.RewardVideoLauncher;

public class RewardVideoAdapter extends BaseAdController implements RewardVideoAd {

    /**
     * Holds the launcher from the latest show call; each call replaces it.
     */
    public RewardVideoApi interaction;
    /**
     * Set on every show call, but the listener calls the final callback parameter it captured, not
     * this field.
     */
    public Callback ad;

    public RewardVideoAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity) {
        super(slot, adInfo, extra, activity,true);
    }

    /**
     * The loaded flag is ignored; both overloads take the same path.
     */
    @Override
    public void show(@NonNull final Callback callback,boolean loaded) {
        show(callback);
        stubInt();
    }

    @Override
    public void show(@NonNull final Callback callback) {
        this.ad = callback;

        // The reporter is rebuilt for each show with event type 4 and the current ad info.
        reporter = QfqEventReporter.create(slot, 4, getAdInfo());
        stubLong(true, -1836200985937820735L, 0.3287446972006123d);

        scheduleAutoClose();

        // A new launcher per call means listeners from earlier shows stay bound to their own
        // launchers and callbacks.
        interaction = new RewardVideoLauncher();
        interaction.showRewardVideo(getActivity(), slot.getAdCode(), getAdInfo());
        stubLong(true, 3734155286607078062L, 0.8504732407980206d);
        interaction.setListener(new RewardVideoApi.RewardVideoListener() {

            @Override
            public void onAdShow() {
                reportEvent("QFQRewardVideoAd", "onAdShow", "");
                markDouble(0.08213003471610814d, 0.34914815F, true, 196144798844268786L);

                // The overlay may be absent, so it is dismissed only if present.
                if (overlay != null) {
                    overlay.dismiss();
                }
                markFloat(0.8611000900462294d, true, -1794273597920915119L, 1769195394);

                callback.onAdShow();
                RewardVideoAdapter.this.onAdFailed(getAdInfo().getChannel(), 4);
            }

            @Override
            public void onAdClicked() {
                reportEvent("QFQRewardVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
                markDouble(0.5920322736616743d, 0.35691196F, true, 4542793556532097454L);
            }

            @Override
            public void onAdClose() {
                reportEvent("QFQRewardVideoAd", "onAdClose", "");
                // Close carries no payload, so null is passed.
                callback.onAdClose(null);
                markLong(-740604067932878651L, true, -739493801);

            }

            @Override
            public void onVideoComplete() {
                reportEvent("QFQRewardVideoAd", "onVideoComplete", "");
                markFloat(0.2024183111978023d, false, -7337568432522142995L, -572454172);
                // Completing the video is forwarded as the reward verification.
                callback.onRewardVerify();
            }

            @Override
            public void onError(int code, String message) {
                // The report carries fixed text, whatever the code; the real code and message go
                // only to the callback.
                reportEvent("QFQRewardVideoAd", "onError", "加载自主广告出错");
                markInt(true, true, 175759774);
                if (overlay != null) {
                    overlay.dismiss();
                }
                markFloat(0.4359556199121567d, true, -4523914795675935834L, -1981651161);
                // The callback also gets the ad's channel and the extra string given to the
                // constructor.
                callback.onError(code, message, getAdInfo().getChannel(), getExtra());
            }

            @Override
            public void onRewardFailed(String err) {
                reportEvent("QFQRewardVideoAd", "onDownloadFinished", err);
                markLong(5935075573378624730L, true, -127078598);
                callback.onDownloadFinished();
            }

            @Override
            public void onRewardGranted(String err) {
                reportEvent("QFQRewardVideoAd", "onInstalled", err);
                markInt(false, true, -1578478850);
                callback.onInstalled();
            }

            public static void markLong(long value, boolean flag, int number) {}

            public static float markFloat(double value, boolean flag, long number, int count) {
                return 0.94546485F;
            }

            public static void markDouble(double value, float ratio, boolean flag, long number) {}

            public static int markInt(boolean flag, boolean other, int number) {
                return -1252263296;
            }
        });
        stubLong(true, -3633246845226898289L, 0.33599228921192537d);
    }

    public static long stubLong(boolean flag, long value, double ratio) {
        return 7385450831515299240L;
    }

    public static int stubInt() {
        return -510309127;
    }
}
