/*
 * Loads and displays a unified interstitial ad in a single show call. show creates the SDK ad with
 * a listener and starts loadAD, and the listener's onADReceive calls show as soon as an ad
 * arrives. Exposure, click, close and no-ad callbacks are passed to reportEvent and then to the
 * caller's listener. An empty ad id skips the SDK and fails at once.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.sdk.core.api.InterstitialAd;
import ad.device.DeviceInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

public class TencentInterstitialAd extends BaseAdController implements InterstitialAd {
    /**
     * Assigned anew on each show call; the receive callback reads this field to display the ad.
     */
    public UnifiedInterstitialAD unifiedAd;

    public TencentInterstitialAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void show(ViewGroup container, final InterstitialAdListener listener) {
        if (!DeviceInfo.isEmpty(getAdInfo().getAdId())) {
            // The reporter is created only on the non-empty-ad-id path, before any SDK callback
            // can use it.
            reporter = QfqEventReporter.create(slot, 3, getAdInfo());
            unifiedAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (null != unifiedAd) {
                        // The ad is displayed as soon as it is received, with no separate caching
                        // step.
                        unifiedAd.show();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError error) {
                    // The raw SDK message goes only to the report event. The listener gets the
                    // fixed code 3300 and a fixed message.
                    reportEvent("QFQInteractionAd", "onError", error.getErrorMsg());
                    listener.onError(3300, "插屏广告异常");
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {
                    reportEvent("QFQInteractionAd", "onAdShow", "");
                    // The listener is called without a null check here and in the other callbacks,
                    // so callers must pass a non-null listener.
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    reportEvent("QFQInteractionAd", "onAdClicked", "");
                    listener.onAdClicked();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    reportEvent("QFQInteractionAd", "onAdClose", "");
                    listener.onDismiss();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });
            if (null != unifiedAd) {
                // Loading starts only after the listener is attached; display happens later in
                // onADReceive.
                unifiedAd.loadAD();
            }
        } else {
            reportEvent("QFQInteractionAd", "onError", "插屏广告异常");
            // This reports the same code and message that onNoAD gives the listener, so callers
            // cannot tell an empty ad id from a failed load.
            listener.onError(3300, "插屏广告异常");
        }
    }
}
