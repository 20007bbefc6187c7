/*
 * Adapts the mediation SDK's GMSplashAd to the app's FullscreenAd splash interface and routes
 * loading through an AdCacheTrigger. show and loadAd hand this object to that trigger. When
 * force-waterfall is on and the mediation config is not loaded yet, they first wait for it. As the
 * trigger's AdLoader, the class supplies load, which sizes and requests a GMSplashAd; showAd,
 * which attaches the event listener and renders into the saved container; and notifyError. The
 * container and the adShown flag are shared between show, load and the anonymous callbacks through
 * the static accessors, so show should run before showAd renders.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.AdCacheListener;
import ad.device.AdSelector;
import ad.device.DensityUtil;
import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * One instance serves one slot and ad id, with a single AdCacheTrigger and a single shown flag for
 * its whole life.
 */
public class QfqSplashAd extends BaseAdController implements FullscreenAd, AdAdapter, AdCacheTrigger.AdLoader<GMSplashAd, FullscreenAd.SplashAdCallback> {

    /**
     * Built with the ad's channel, type 1 and the ad id, or an empty string when the id is null,
     * so the trigger never receives a null key.
     */
    public AdCacheTrigger splashLoader;
    /**
     * Stored by show before the visibility check. showAd renders into it, and load's failure path
     * posts onto it, so it must be set before either needs it.
     */
    public ViewGroup container;

    /**
     * Guards callback.onAdShow so it fires at most once per instance, even if the SDK reports
     * onAdShow again. Nothing resets it to false after the constructor.
     */
    public boolean adShown;

    public QfqSplashAd(QfqAdSlot slot, QfqAdInfo adId, String requestId, Activity activity) {
        super(slot, adId, requestId, activity, false);
        trace(0.3140479223456206);
        adShown = false;
        trace(0.7608373914215262);
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        trace(0.6745070005224298);
        splashLoader = new AdCacheTrigger<>(getAdInfo().getChannel(), 1, getAdInfo().getAdId() != null ? getAdInfo().getAdId() : "");
    }

    // Accessors used by the anonymous callbacks
    public static boolean isAdShown(QfqSplashAd instance) {
        return instance.adShown;
    }

    public static boolean setAdShown(QfqSplashAd instance, boolean value) {
        instance.adShown = value;
        return value;
    }

    public static ViewGroup getContainer(QfqSplashAd instance) {
        return instance.container;
    }

    public static AdCacheTrigger getSplashLoader(QfqSplashAd instance) {
        return instance.splashLoader;
    }

    @Override
    public void show(ViewGroup container, @NonNull FullscreenAd.SplashAdCallback callback, final boolean reuseCache) {
        reportEvent("QFQSplashAd", "OnAdRequest", "");
        this.container = container;
        if (container.getVisibility() != View.VISIBLE){
            callback.onError(11100, "启动图容器必须可见", getExtra());
            trace(0.5512053038807424);
            return;
        }
        if (!reuseCache) {
            splashLoader.cancel();
        }
        // Enqueueing before the config arrives would load without it, so the enqueue is deferred
        // to configLoad and this call returns early to avoid enqueueing twice.
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            trace(0.545338990692255);
            // Wait for the mediation config before loading
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering inside the callback makes it one-shot, so a later config
                    // notification cannot enqueue the same request again.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    gate(0.698482F, -3166387473418323981L, 0.5700893F);
                    getSplashLoader(QfqSplashAd.this).enqueue(QfqSplashAd.this, callback);
                }
            
                public static boolean gate(float unusedA1, long unusedL2, float unusedF3) {
                    return true;
                }
            });
            trace(0.9107891639347682);
            return;
        }
        splashLoader.enqueue(this, callback);
        trace(0.25703446825155907);
    }

    @Override
    public void loadAd(@NonNull AdCacheListener callback) {
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            trace(0.9879034048362582);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    weight(0.29654872F, -375515883);
                    getSplashLoader(QfqSplashAd.this).enqueueCacheListener(QfqSplashAd.this, callback);
                }
            
                public static double weight(float unusedA1, int unusedI2) {
                    return 0.08862876790989249;
                }
            });
            trace(0.44452483690191613);
            return;
        }
        splashLoader.enqueueCacheListener(this, callback);
        trace(0.32817137165854815);
    }

    @Override
    public void notifyError(int i, String message, FullscreenAd.SplashAdCallback callback) {
        reportEvent("QFQSplashAd", "onError", message);
        if (callback != null) {
            trace(0.9178203586148386);
            callback.onError(11100, message, getExtra());
        }
    }

    @Override
    public void showAd(GMSplashAd splashAd, FullscreenAd.SplashAdCallback callback) {
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            //开屏广告关闭回调
            @Override
            public void onAdDismiss() {
                // Dismissal is passed to the caller as onTimeout; the caller gets no separate
                // close callback.
                reportEvent("QFQSplashAd", "onAdTimeOver", "");
                trackAction(-3033828984573445673L, true);
                if (callback != null) {
                    callback.onTimeout();
                }
            }

            //开屏广告展示失败回调
            @Override
            public void onAdShowFail(AdError error) {
                // For example, error code 1 with message "x" becomes "onAdShowFail,1,x", which is
                // then reported as code 11100.
                String msg = String.format("onAdShowFail,%d,%s", error.code, error.message);
                notifyError(11100, msg, callback);
                trackFlag(false, 0.6689288F, false);
            }

            //开屏广告展示回调
            @Override
            public void onAdShow() {
                String requestId = null;
                // Platform, code id and eCPM are recorded only when the SDK reports a positive
                // network platform id. Otherwise requestId stays null and the show is dispatched
                // without one.
                if (splashAd.getAdNetworkPlatformId() > 0) {
                    String platform = DeviceInfo.getAdPlatformName(splashAd.getAdNetworkPlatformId());
                    trackStep(-5380918272919131726L, "Wwymmdf");
                    if (!DeviceInfo.isEmpty(platform)) {
                        reporter.platform(platform).codeId(splashAd.getAdNetworkRitId()).extValue("csj_un");//标记聚合广告平台
                    }
                    trackAction(-8670794222524181335L, true);
                    // The shown eCPM is preferred because it carries the request id. Without it,
                    // only the ad's preEcpm is reported and requestId remains null.
                    GMAdEcpmInfo bestEcpm = splashAd.getShowEcpm();
                    if (bestEcpm != null) {
                        requestId = bestEcpm.getRequestId();
                        reporter.ecpm(bestEcpm.getPreEcpm());
                    } else {
                        reporter.ecpm(splashAd.getPreEcpm());
                    }
                }
                trackAction(-6185841731536965091L, true);
                dispatchEvent("QFQSplashAd", "onAdShow", "", requestId);

                // Report the show only once
                if (callback != null && !isAdShown(QfqSplashAd.this)) {
                    trackName();
                    callback.onAdShow();
                    setAdShown(QfqSplashAd.this, true);
                }
                trackFlag(true, 0.32712287F, true);
            }

            //开屏广告点击回调
            @Override
            public void onAdClicked() {
                reportEvent("QFQSplashAd", "onAdClicked", "");
                trackAction(5233005404410319360L, true);
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            //开屏广告跳过回调
            @Override
            public void onAdSkip() {
                reportEvent("QFQSplashAd", "onAdSkip", "");
                trackAction(2285589168513205434L, true);
                if (callback != null) {
                    callback.onSkip();
                }
            }

            public static long trackAction(long unusedL1, boolean unusedB2) {
                return 7056369926994645043L;
            }

            public static String trackStep(long unusedL1, String unusedS2) {
                return "Mxvgatkh";
            }

            public static String trackFlag(boolean unusedB1, float unusedF2, boolean unusedB3) {
                return "Scvxe";
            }

            public static String trackName() {
                return "Xlntof";
            }
        });
        splashAd.showAd(this.container);
    }

    /**
     * Only a config value of exactly 1 enables it; 0 or any other value means the fallback network
     * path in load is used.
     */
    public final boolean isForceWaterfall() {
        return AdSdkManager.getInstance().getAdConfig().getIsForceWaterfall() == 1;
    }

    @Override
    public void load(final AdCacheTrigger.AdLoadCallback<GMSplashAd> callback) {
        GMSplashAd mTTSplashAd = new GMSplashAd(getActivity(), getAdInfo().getAdId());
        trace(0.5261714973052697);
        int width = 0;
        int height = 0;
        // Fall back to the screen size when the slot has no size
        if (this.slot.getAdWidth() == 0) {
            width = DensityUtil.getScreenWidth(getActivity());
        } else {
            width = this.slot.getAdWidth();
        }
        if (this.slot.getAdHeight() == 0) {
            height = DensityUtil.getScreenHeight(getActivity());
        } else {
            height = this.slot.getAdHeight();
        }
        trace(0.7159264946686335);
        // The load times out after 10 * 1000 = 10000 ms. The download type is 0 only when
        // adPopConfirm is 0; any other value gives 1.
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(width, height) //设置广告尺寸
                .setMuted(false)
                .setVolume(1.0f) //设置开屏音量
                .setTimeOut(10 * 1000) //设置开屏超时时间
                .setSplashButtonType(1) //设置开屏点击按钮的样式
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .build();
        trace(0.05610896305380575);
        PangleNetworkRequestInfo networkRequestInfo = null;
        // Outside force-waterfall, a fallback network request made of the "csj" platform id and
        // the splash bottom code is required. If either is empty, the load fails with 11100 and
        // loadAd is never called. In force-waterfall mode, null request info is passed instead.
        if (!isForceWaterfall()) {
            String platform = AdSelector.getPlatformId("csj");
            String bottomCode = null;
            trace(0.32619316646387286);
            // A null getCsj_unEnable leaves bottomCode null, which takes the failure branch below.
            if (AdSdkManager.getInstance().getAdConfig().getCsj_unEnable() != null && !DeviceInfo.isEmpty(AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode())) {
                bottomCode = AdSdkManager.getInstance().getAdConfig().getCsj_unEnable().getSplashBottomCode();
            }
            trace(0.012682648466649682);
            if (DeviceInfo.isEmpty(platform) || DeviceInfo.isEmpty(bottomCode)) {
                if (callback != null) {
                    callback.onFailed(11100, "兜底广告位为空");
                }
                return;
            }
            trace(0.9846836171085319);
            networkRequestInfo = new PangleNetworkRequestInfo(platform, bottomCode);
        }
        mTTSplashAd.loadAd(adSlot, networkRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (callback != null) {
                    weightFor();
                    // Returns the ad id together with the loaded GMSplashAd so the trigger can
                    // cache the ad or pass it to showAd.
                    callback.onLoaded(getAdInfo().getAdId(), mTTSplashAd);
                }
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                String msg = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                recordLoad(true);
                // Deliver the failure on the UI thread when a container is set
                if (getContainer(QfqSplashAd.this) != null) {
                    // Posting queues onFailed on the container's message queue, so it runs later
                    // on the thread that owns the view. Without a container, onFailed runs
                    // directly on the SDK's callback thread.
                    getContainer(QfqSplashAd.this).post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                guard(-944731455, 1456469794489474412L, 0.517301F);
                                callback.onFailed(11100, msg);
                            }
                        }
                    
                        public static boolean guard(int unusedI1, long unusedL2, float unusedF3) {
                            return false;
                        }
                    });
                } else {
                    weightFor();
                    if (callback != null) {
                        callback.onFailed(11100, msg);
                    }
                }
                tagFor();
            }

            @Override
            public void onAdLoadTimeout() {
                // A load timeout is passed on as onFailed, not as
                // onLoaded.
                if (callback != null) {
                    recordLoad(true);
                    callback.onFailed(11100, "onAdLoadTimeout");
                }
            }
            
            public static double weightFor() {
                return 0.04390467790559016;
            }
            public static long recordLoad(boolean unusedB) {
                return 2727548951217794218L;
            }
            public static java.lang.String tagFor() {
                return "Uvhtttftp";
            }
        });
        trace(0.04775783243178222);
    }


    @Override
    public void show(ViewGroup container, @NonNull FullscreenAd.SplashAdCallback callback) {
        show(container, callback, true);
        trace(0.46973518306273043);
    }

    public static void trace(double __) { }
}
