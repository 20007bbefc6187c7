/*
 * Shows a Kuaishou full-screen video through FullScreenAdManager and turns the manager's events
 * into BannerAd callbacks and reports. show creates the reporter with style 5, puts up the loading
 * overlay and hands the slot to the manager in a single call. The overlay comes down on the first
 * of play start, close or error. Errors reach the caller with code 5800 whatever the SDK reported.
 */
package ad.banner;

import android.app.Activity;

import androidx.annotation.NonNull;

import ad.device.FullScreenAdManager;
import ad.listener.FullScreenAdListener;
import ad.sdk.core.api.BannerAd;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * Kuaishou full-screen video, loaded and shown through FullScreenAdManager.
 */
public class KsFullScreenVideoAd2 extends BaseAdController implements BannerAd {

    public KsFullScreenVideoAd2(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, true);
    }

    @Override
    public void show(@NonNull final Callback callback) {
        // Style 5 marks full-screen video in the reports and in the show counter.
        reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        scheduleAutoClose();
        FullScreenAdManager.getInstance().showAdWithSlot(getActivity(), slot, new FullScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (overlay != null) {
                    overlay.dismiss();
                }
                reportEvent("QFQFullScreenVideoAd", "onError", msg);
                // The listener's code is dropped; only its message goes on, with code 5800.
                callback.onError(5800, msg);
            }

            @Override
            public void onAdClicked() {
                reportEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                callback.onAdVideoBarClick();
            }

            @Override
            public void onPageDismiss() {
                if (overlay != null) {
                    // Also dismissed on close, so the overlay is not left up when the page closes
                    // without a play start.
                    overlay.dismiss();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdClose", "");
                callback.onAdClose(getAdInfo().getAdId());
            }

            @Override
            public void onSkippedVideo() {
                reportEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                callback.onSkippedVideo();
            }

            @Override
            public void onVideoPlayEnd() {
                reportEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (overlay != null) {
                    overlay.dismiss();
                }
                // Code and extra are joined for the report; for example, code 3 with extra 7 is
                // reported as "3_7".
                reportEvent("QFQFullScreenVideoAd", "onError", code + "_" + extra);
                callback.onError(5800, "视频播放出错");
            }

            @Override
            public void onVideoPlayStart() {
                if (overlay != null) {
                    overlay.dismiss();
                }
                reportEvent("QFQFullScreenVideoAd", "onAdShow", "");
                // Play start counts as the ad showing; the counters are raised for style 5.
                callback.onAdShow();
                onAdFailed(getAdInfo().getChannel(), 5);
            }
        });
    }
}
