/*
 * Wraps an AnyThink ATSplashAd so callers can show a splash screen through FullscreenAd, with an
 * AdCacheTrigger scheduling the work. show checks that the container is visible, stores it, and
 * queues this object on the trigger, while loadAd preloads through enqueueCacheListener. In the
 * AdLoader role, load builds the splash ad with a listener that reports loaded or 12100 failures,
 * sizes the container to the screen and sets local extras before loading. showAd uses reflection
 * to replace the SDK's private listener with one bound to the display callback, then shows into
 * the stored container once. The container and the shown flag are the state that show, load,
 * showAd and the display listener share.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.IATSplashEyeAd;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.AdCacheListener;
import ad.device.DeviceInfo;
import ad.device.LogHelper;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * Caller-facing FullscreenAd/AdAdapter on one side, and on the other an AdLoader whose load
 * produces ATSplashAd objects and whose showAd displays them with a SplashAdCallback.
 */
public class TopOnSplashAd extends BaseAdController implements
        FullscreenAd,
        AdAdapter,
        AdCacheTrigger.AdLoader<ATSplashAd, FullscreenAd.SplashAdCallback> {

    /**
     * Null until show stores it; load reads it to size the view and to post failures, and showAd
     * renders into it.
     */
    public ViewGroup container;
    /**
     * Replaced by each load call; onAdLoaded passes this field, not a local, to the trigger's
     * callback.
     */
    public ATSplashAd splashAd;
    /**
     * Set to true after the first successful call to splashAd.show and never reset here, so later
     * showAd calls do nothing; the display listener also reads it to decide on onAdShow.
     */
    public boolean shown = false;
    /**
     * Keyed by channel, the number 1 (also passed to QfqEventReporter.create) and the ad id, with
     * a null id turned into an empty string.
     */
    public AdCacheTrigger loader;

    public TopOnSplashAd(QfqAdSlot slot2, QfqAdInfo adInfo, String type, Activity activity) {
        super(slot2, adInfo, type, activity, false);
        reporter = QfqEventReporter.create(slot2, 1, getAdInfo());
        trace(-7930989852045464142L, 1645066112697051269L, 0.22199485018787934);
        String channel = getAdInfo().getChannel();
        String adId = getAdInfo().getAdId();
        adId = adId == null ? "" : adId;
        loader = new AdCacheTrigger<>(channel, 1, adId);
        trace(-3748062504903093563L, 6074225996165174865L, 0.25635236815478923);
    }

    public static boolean isShown(TopOnSplashAd ad) {
        return ad.shown;
    }

    public static ViewGroup getContainer(TopOnSplashAd ad) {
        return ad.container;
    }

    @Override
    public void show(ViewGroup container, @NonNull FullscreenAd.SplashAdCallback callback, boolean isCallback) {
        reportEvent("QFQSplashAd", "OnAdRequest", "");
        this.container = container;
        trace(-8163825110776548164L, -5904989479201723627L, 0.8084687655126218);
        // Any container that is not VISIBLE (INVISIBLE or GONE) ends the call with a 12100 error
        // carrying getExtra(), and nothing is queued.
        if (container.getVisibility() != View.VISIBLE) {
            callback.onError(12100, "启动图容器必须可见", getExtra());
            trace(131726467878099697L, 2915632960604232398L, 0.9350468449948923);
            return;
        }

        // Only the false case cancels pending trigger work; the two-argument show always passes
        // true.
        if (!isCallback) {
            trace(1682743726438028636L, 747668365531487008L, 0.2879004804511871);
            loader.cancel();
        }

        loader.enqueue(this, callback);
    }

    @Override
    public void loadAd(@NonNull AdCacheListener listener) {
        // Preload path, with no container or display callback; load may then run while container
        // is still null.
        loader.enqueueCacheListener(this, listener);
        trace(6695355865886556017L, 1969403086831326160L, 0.9750287852858143);
    }

    /**
     * Display-phase listener for one callback, installed by showAd through the private field; the
     * load-phase events in it do nothing.
     */
    public final ATSplashExListener buildExListener(FullscreenAd.SplashAdCallback callback) {
        return new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean b) {

            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onNoAdError(AdError adError) {

            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogHelper.error("QfqAdInfo", "AdId:" + getAdInfo().getAdId() + " splash:" + entity);
                label();
                LogHelper.error("Splash_TopOn", "onAdShow");
                // Reporter fields are set only for a non-null entity whose firm id maps to a
                // non-empty platform name.
                if (entity != null) {
                    String platform = DeviceInfo.getAdPlatformNameByCode(entity.getNetworkFirmId());
                    label();
                    if (!DeviceInfo.isEmpty(platform)) {
                        reporter.platform(platform).codeId(entity.getNetworkPlacementId())
                                .extValue("top_un");
                        reporter.ecpm(String.valueOf(entity.getEcpm()));
                    }
                }

                reportEvent("QFQSplashAd", "onAdShow", "");
                label();
                // onAdShow reaches the callback only if shown is already true; showAd sets it only
                // after splashAd.show has returned.
                if (callback != null && isShown(TopOnSplashAd.this)) {
                    callback.onAdShow();
                }
                label();
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                reportEvent("QFQSplashAd", "onAdClicked", "");
                if (callback != null) {
                    label();
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd splashEyeAd) {
                LogHelper.error("Splash_TopOn", "onAdDismiss");
                label();
                reportEvent("QFQSplashAd", "onAdTimeOver", "");
                if (callback != null) {
                    callback.onTimeout();
                }
                label();
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isDeeplinkSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkInfo) {

            }

            // Returns a fixed string with no side effects.
            public static String label() {
                return "Xphxsm";
            }
        };
    }

    @Override
    public void notifyError(int code, String message, FullscreenAd.SplashAdCallback callback) {
        reportEvent("QFQSplashAd", "onError", message);
        trace(3773024657576634697L, -5710840518894715431L, 0.1282679870325416);
        if (callback != null) {
            callback.onError(12100, message, getExtra());
        }
    }

    @Override
    public void showAd(ATSplashAd splashAd, FullscreenAd.SplashAdCallback callback) {
        // Once shown is true, any later showAd call is ignored, whatever ad or callback it is
        // given.
        if (!shown) {
            try {
                trace(-5963861645652609821L, -3540927488902745985L, 0.14665633415180113);
                // Replace the SDK's private listener with one bound to this callback
                Field field = splashAd.getClass().getDeclaredField("mListener");
                // setAccessible is required because the field is private; if the field is missing
                // or cannot be set, the stack trace is printed and show still runs with the
                // listener from load, whose display handlers are empty.
                field.setAccessible(true);
                field.set(splashAd, buildExListener(callback));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                trace(-1649239407203051685L, -3418077319213690153L, 0.42545538619086576);
                e.printStackTrace();
            }
            LogHelper.error("Splash_TopOn", "showAd in");
            splashAd.show(getActivity(), container);
            // shown is set only after show returns, so an exception thrown by show leaves it
            // false.
            shown = true;
        }
    }

    @Override
    public void load(AdCacheTrigger.AdLoadCallback<ATSplashAd> callback) {
        LogHelper.error("Splash_TopOn", "loadAdAsync");
        trace(-3013028173608926644L, -6438888935072177355L, 0.42715588762795287);
        // The listener passed here covers the load phase only; the null argument and 10_000 are
        // passed to the SDK as they stand.
        splashAd = new ATSplashAd(getActivity(), getAdInfo().getAdId(), null,
                new ATSplashExListener() {
                    @Override
                    public void onAdLoaded(boolean b) {
                        // With a null callback the loaded event is dropped silently.
                        if (callback != null) {
                            token(8663928256343292158L);
                            callback.onLoaded(getAdInfo().getAdId(), splashAd);
                        }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        // With a container, the failure is posted to run later on the view's
                        // message queue; without one, it is reported at once on the current
                        // thread.
                        if (getContainer(TopOnSplashAd.this) != null) {
                            mark(true, -418004228683513235L, 0.6882867985539345);
                            getContainer(TopOnSplashAd.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.onFailed(12100, "topon 超时");
                                    }
                                    note(0.8197249917593922, -267917671, false, 0.49341795370680464);
                                }

                                public static void note(double first, int seed, boolean enabled, double second) {
                                }
                            });
                        } else {
                            tag(0.6483782817778206, 0.11371833F, false);
                            if (callback != null) {
                                callback.onFailed(12100, "topon 超时");
                            }
                        }
                        token(-788574140812562409L);
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        // The message is built only when there is a callback to receive it, and it
                        // then takes the same posted-or-direct route as the timeout.
                        if (callback != null) {
                            final String msg = String.format("errCode:%s,errMsg:%s", adError.getCode(),
                                    adError.getFullErrorInfo());
                            token(-5960609968303197781L);
                            if (getContainer(TopOnSplashAd.this) != null) {
                                getContainer(TopOnSplashAd.this).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (callback != null) {
                                            count("Fkfou", 6599182833749206738L, 0.9150685F);
                                            callback.onFailed(12100, msg);
                                        }
                                    }

                                    public static int count(String name, long seed, float factor) {
                                        return 2108170823;
                                    }
                                });
                            } else {
                                code(0.7643467445781005, -2106581261);
                                if (callback != null) {
                                    callback.onFailed(12100, msg);
                                }
                            }

                        }
                        tag(0.845649054075472, 0.84901214F, false);
                    }

                    // Display events here are empty because showAd swaps in buildExListener's
                    // listener before showing.
                    @Override
                    public void onAdShow(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onAdClick(ATAdInfo atAdInfo) {

                    }

                    @Override
                    public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {

                    }

                    @Override
                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo
                            atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                    }

                    // These helpers do nothing beyond returning fixed values, or nothing at all
                    // for mark.
                    public static int code(double factor, int seed) {
                        return -1574012614;
                    }

                    public static void mark(boolean enabled, long seed, double factor) {
                    }

                    public static String tag(double first, float second, boolean enabled) {
                        return "Eafbfftr";
                    }

                    public static String token(long seed) {
                        return "Amnoqnwo";
                    }
                }, 10_000);
        trace(2567690501869483872L, -7446710649424904191L, 0.5256927549753821);
        // Uses the container from show; a preload runs before it and only sizes the request.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels;
        // The sizing is skipped when load runs before show or when the container has no layout
        // params; the extras are still filled.
        if (container != null && container.getLayoutParams() != null) {
            container.getLayoutParams().width = width;
            container.getLayoutParams().height = height;
        }
        trace(-7884166182617411509L, -8030847134620785702L, 0.17883384315158024);
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", width);
        localExtra.put("key_height", height);
        trace(344495863948930533L, 8323516579378028191L, 0.8997325996405379);
        localExtra.put("ad_click_confirm_status", Boolean.TRUE);
        // Local extras are set before loadAd so that they are part of this request.
        splashAd.setLocalExtra(localExtra);
        trace(-6907780140945286634L, 9141941973310251362L, 0.6079160594227692);
        splashAd.loadAd();
    }

    @Override
    public void show(ViewGroup group, @NonNull FullscreenAd.SplashAdCallback callback) {
        // Delegates with true, so pending trigger work is kept.
        show(group, callback, true);
        trace(1573943178050362423L, -1772539093720960714L, 0.9256653559612427);
    }

    /**
     * Empty body; calls to trace have no effect.
     */
    public static void trace(long first, long second, double factor) {
    }
}
