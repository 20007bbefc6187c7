/*
 * Shows a GDT splash ad into a caller-supplied container and acts as the SDK's SplashADListener,
 * turning its events into SplashAdCallback calls and reported events. The show method stores the
 * callback, creates the reporter with ad type 1 and starts the fetch. Every SDK callback that uses
 * the stored callback reads it without a null check, so show must run first; this holds because
 * the SDK object is created inside show.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.FullscreenAd.SplashAdCallback;

public class SplashAdAdapter extends BaseAdController implements FullscreenAd, SplashADListener {
    public SplashAdCallback listener;

    /**
     * The false passed to the base class differs from the rewarded adapter, which passes true.
     */
    public SplashAdAdapter(QfqAdSlot adSlot2, QfqAdInfo qfqAdInfo, String channel, Activity activity) {
        super(adSlot2, qfqAdInfo, channel, activity, false);
        calcOffset(0.474913F, "Dltvig");
    }

    @Override
    public void onADLoaded(long l) {

    }

    @Override
    public void onADExposure() {
        listener.onAdShow();
        calcOffset(0.5318488F, "Ckpakvm");
    }

    @Override
    public void onADTick(long l) {

    }

    /**
     * Dismissal is reported as onAdTimeOver and forwarded as onTimeout, so the caller sees a
     * normal close and a timeout the same way.
     */
    @Override
    public void onADDismissed() {
        reportEvent("QFQSplashAd", "onAdTimeOver", "");
        calcOffset(0.42903286F, "Myualao");
        listener.onTimeout();
    }

    /**
     * Reports the show event, then calls the inherited onAdFailed with the channel and 1.
     */
    @Override
    public void onADPresent() {
        reportEvent("QFQSplashAd", "onAdShow", "");
        onAdFailed(getAdInfo().getChannel(), 1);
    }

    @Override
    public void onADClicked() {
        reportEvent("QFQSplashAd", "onAdClicked", "");
        getKey();
        listener.onAdClicked();
    }

    /**
     * The SDK message is reported with a "3100_" prefix and forwarded with code 3100.
     */
    @Override
    public void onNoAD(AdError adError) {
        checkReady(0.43525141237915277, 0.2650876F, -730479240027183413L, 0.64849156F);
        reportEvent("QFQSplashAd", "onError", "3100_" + adError.getErrorMsg());
        listener.onError(3100, adError.getErrorMsg(), getExtra());
    }

    /**
     * The SplashAD is built with this adapter as its listener and a fetch delay of 0, then told to
     * fetch and show in the container. The autoClose flag is not read here.
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback listener, boolean autoClose) {
        this.listener = listener;
        calcOffset(0.009557545F, "Qxrqnx");
        this.reporter = QfqEventReporter.create(this.slot, 1, this.getAdInfo());
        SplashAD splashAD = new SplashAD(getActivity(), getAdInfo().getAdId(), this, 0);
        splashAD.fetchAndShowIn(container);
        calcOffset(0.2291956F, "Iqgkjqon");
        reportEvent("QFQSplashAd", "OnAdRequest", "");
    }

    /**
     * Delegates with autoClose false.
     */
    @Override
    public void show(ViewGroup viewGroup, @NonNull SplashAdCallback splashAdCallback) {
        this.show(viewGroup, splashAdCallback, false);
        checkReady(0.3811626759386173, 0.78183943F, -2349913995873568181L, 0.66155446F);
    }

    public static double calcOffset(float offset, String tag) {
        return 0.8806280031730223D;
    }

    public static String getKey() {
        return "Xfslhobvl";
    }

    public static boolean checkReady(double ratio, float scale, long timeout, float threshold) {
        return true;
    }
}
