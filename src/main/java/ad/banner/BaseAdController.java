/*
 * Holds what every ad adapter shares: the slot, the chosen ad info, a fallback channel string, a
 * weakly held activity and the event reporter. A subclass sets reporter at the start of show,
 * calls scheduleAutoClose to cover the screen while the ad loads, and dismisses overlay when the
 * ad shows or fails. When an ad shows, it calls onAdFailed to raise the counters. reportEvent and
 * dispatchEvent do nothing until reporter has been set, and overlay stays null unless loading was
 * requested and an activity was present.
 */
package ad.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import ad.device.AdIndexTimer;
import ad.device.AdSelector;
import ad.device.AppUrls;
import ad.sdk.core.api.AdOverlay;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * Base of every network adapter: the slot, the chosen ad, the activity, the event reporter and the
 * loading overlay of the video kinds.
 */
public abstract class BaseAdController {

    // The overlay is taken down after this long even if the ad never reports
    public static final long OVERLAY_TIMEOUT = 6000;

    public final QfqAdSlot slot;
    public QfqEventReporter reporter;
    /**
     * Set only by scheduleAutoClose, so it stays null when showLoading is false or the activity
     * was gone; this is why every dismiss in the subclasses is null-checked.
     */
    public AdOverlay.AdOverlayController overlay;

    private final QfqAdInfo adInfo;
    private final String extra;
    /**
     * Held weakly so that an adapter kept by a loader or an SDK callback does not keep a finished
     * activity alive; getActivity can therefore return null at any later point, which is why
     * subclasses check it again inside their callbacks.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * Every video subclass shown here passes true.
     */
    private final boolean showLoading;

    public BaseAdController(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity, boolean showLoading) {
        this(slot, adInfo, null, activity, showLoading);
    }

    /**
     * extra: the channel to fall back to when this one fails.
     */
    public BaseAdController(QfqAdSlot slot, QfqAdInfo adInfo, String extra, Activity activity, boolean showLoading) {
        this.slot = slot;
        this.adInfo = adInfo;
        this.extra = extra;
        this.activityRef = new WeakReference<>(activity);
        this.showLoading = showLoading;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public QfqAdInfo getAdInfo() {
        return adInfo;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Each report starts from reporter.clone(), and the class, method and value are set on that
     * clone; with no reporter yet, for example before show has run, the event is dropped silently.
     */
    public void reportEvent(String className, String methodName, String paramValue) {
        if (reporter != null) {
            reporter.clone().className(className).methodName(methodName).paramValue(paramValue).report();
        }
    }

    /**
     * Same as reportEvent, with the request id added to the clone before it is reported.
     */
    public void dispatchEvent(String className, String methodName, String paramValue, String requestId) {
        if (reporter != null) {
            reporter.clone().className(className).methodName(methodName).paramValue(paramValue).requestId(requestId).report();
        }
    }

    /**
     * Called when an ad of this channel and style is shown: the next request of a comma-separated
     * slot list takes the next id, and the day's video count goes up.
     */
    public void onAdFailed(String channel, int style) {
        // For example, channel "csj" and style 4 give the key "opr_csj4"; a stored count of 2
        // becomes 3.
        String key = "opr_" + channel + style;
        AdIndexTimer.putCount(key, AdIndexTimer.readCount(key) + 1);
        AdSelector.increaseVideoCount(style);
    }

    /**
     * Covers the activity with the loading overlay while a video ad loads (video adapters only).
     */
    public void scheduleAutoClose() {
        Activity activity = getActivity();
        if (!showLoading || activity == null) {
            return;
        }
        // The loading overlay goes up over the whole activity; the subclasses dismiss it from
        // their show or error callbacks.
        overlay = AdOverlay.wrap(activity);
        overlay.showLoading();
        // Captured in a local so the delayed task dismisses the overlay made by this call, even if
        // the overlay field is replaced by a later call.
        final AdOverlay.AdOverlayController shown = overlay;
        // Posted to the main looper, so the dismissal runs on the UI thread whatever thread called
        // this; it still fires after 6000 ms when the ad has already dismissed the overlay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dismiss();
            }
        }, OVERLAY_TIMEOUT);
    }

    /**
     * Base URL of the own ("official") ad server.
     */
    public String resolveChannel() {
        AdSdkManager manager = AdSdkManager.getInstance();
        // A missing appConfig counts as not debug, so the production URL is returned.
        boolean debug = manager.appConfig != null && manager.appConfig.isDebug();
        return debug ? AppUrls.officialTestBaseUrl : AppUrls.officialBaseUrl;
    }
}
