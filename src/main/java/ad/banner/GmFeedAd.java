/*
 * Adapts a mediation-SDK native feed ad to the app's ad interfaces, and every entry point first
 * waits for the mediation SDK's config to load. loadAd hands a FeedAdCallback or an
 * AdCacheListener to the AdCacheTrigger together with this object. load requests one native ad for
 * the AdCacheTrigger's callback, and showAd or notifyError deliver the result or the failure.
 * bindNativeListener attaches click and show reporting before the ad reaches the callback. The
 * FeedListener path stores the delivered ad in nativeAd, and render later renders that ad as an
 * express view into a container, so a load must succeed before render has anything to draw.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.device.DeviceInfo;
import ad.device.DensityUtil;
import app.ads.init.AdSdkManager;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.CustomAd;
import ad.sdk.core.api.AdCacheListener;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

public class GmFeedAd extends BaseAdController implements CustomAd, AdAdapter, AdCacheTrigger.AdLoader<GMNativeAd, CustomAd.FeedAdCallback> {


    /**
     * Built once in the constructor from the ad info's channel, 0 and the ad id, and shared by
     * both loadAd overloads.
     */
    public AdCacheTrigger<GMNativeAd, FeedAdCallback> loader;

    /**
     * The reporter is created with type 0 before the loader exists, so the listeners below always
     * have a reporter to chain platform, code id and ecpm values onto.
     */
    public GmFeedAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);

        tagRatio(true);
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        String thirdId = getAdInfo().getChannel();
        String thirdLocationId = getAdInfo().getAdId();
        tagFloatArgs(3626150819921505205L, "Mcvioksjo");

        // A null ad id becomes an empty string here only; load still reads getAdId() directly when
        // it builds its request.
        loader = new AdCacheTrigger<>(thirdId,
                0,
                thirdLocationId == null ? "" : thirdLocationId);

    }

    /**
     * While the config is not ready, a config callback is registered and the method returns early,
     * so the request is enqueued once, either now or later, never on both paths.
     */
    @Override
    public void loadAd(final FeedAdCallback adShowListener) {
        // Defer the request until the mediation SDK has loaded its config
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering before enqueueing keeps this callback from enqueueing the same
                    // listener again if the SDK calls configLoad a second time.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // GmFeedAd.this is needed because a plain this here would be the anonymous
                    // config callback, not the adapter.
                    loader.enqueue(GmFeedAd.this, adShowListener);
                    tagCode(-2075852234, 0.38501833928822404, -7267937497686543928L);
                }

                public static String tagCode(int key, double period, long dW) {
                    return "Osqgahb";
                }
            });
            tagRatio(true);
            return;
        }
        loader.enqueue(this, adShowListener);
        tagFloat();
    }

    /**
     * Same deferral as the FeedAdCallback overload, but routed through enqueueCacheListener so the
     * outcome goes to an AdCacheListener.
     */
    @Override
    public void loadAd(@NonNull AdCacheListener callback) {
        if (!GMMediationAdSdk.configLoadSuccess()) {
            tagLong(0.10480881F);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    tagText("Jrcnndc", false);
                    loader.enqueueCacheListener(GmFeedAd.this, callback);
                }

                public static String tagText(String sdkPath, boolean height) {
                    return "Cmawwsoc";
                }
            });
            tagRatio(true);
            return;
        }
        loader.enqueueCacheListener(this, callback);
        tagRatio(true);
    }

    /**
     * The listener is set on the ad before the ad is handed to the callback, so a show or click
     * triggered by the caller is already observed. With a null callback the listener is still
     * attached and only the delivery is skipped.
     */
    public final void bindNativeListener(GMNativeAd mGMNativeAd, FeedAdCallback callback) {
        mGMNativeAd.setNativeAdListener(new GMNativeAdListener() {
            @Override
            public void onAdClick() {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                tagEvent(-5852835054941122166L, -7104867190930268647L, "Yelxjdv", 0.20577872F);
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                tagEvent(-2677127937820761037L, -8587234925876339632L, "Yokfio", 0.683159F);
                String ecpmId = null;
                // Platform, code id and ecpm are recorded only for a positive network platform id;
                // otherwise the show is dispatched with a null ecpm id.
                if (mGMNativeAd.getAdNetworkPlatformId() > 0) {
                    String network = DeviceInfo.getAdPlatformName(mGMNativeAd.getAdNetworkPlatformId());
                    // A platform id with no known name skips the platform, code id and ext value
                    // but still records the ecpm below.
                    if (!DeviceInfo.isEmpty(network)) {
                        reporter.platform(network).codeId(mGMNativeAd.getAdNetworkRitId()).extValue("csj_un");
                    }

                    tagState();
                    // The show-time ecpm info is preferred because it also carries the request id
                    // passed to dispatchEvent; without it the ad's own pre-ecpm is used and the id
                    // stays null.
                    GMAdEcpmInfo mGMAdEcpmInfo = mGMNativeAd.getShowEcpm();
                    if (mGMAdEcpmInfo != null) {
                        ecpmId = mGMAdEcpmInfo.getRequestId();
                        reporter.ecpm(mGMAdEcpmInfo.getPreEcpm());
                    }else {
                        reporter.ecpm(mGMNativeAd.getPreEcpm());
                    }
                }

                tagState();
                dispatchEvent("QFQFeedAd", "onAdShow", "", ecpmId);
            }

            public static String tagEvent(long min, long filter, String weight, float ratio) {
                return "Gssorva";
            }

            public static boolean tagState() {
                return false;
            }
        });
        tagTimestamp(-5451958319981329950L, -706962328);
        if (callback != null) {
            callback.onNativeAdLoaded(mGMNativeAd);
        }
    }


    /**
     * Runs the request at once when the config is ready, otherwise once from a self-removing
     * config callback. A null request is dropped without any callback.
     */
    @Override
    public void showAd(FeedAdLoadRequest adLoadRequest) {
        if (adLoadRequest == null) {
            tagFloatArgs(-3194561679951354757L, "Xlyygyea");
            return;
        }
        if (GMMediationAdSdk.configLoadSuccess()) {
            adLoadRequest.execute();
        } else {
            tagFloat();
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    tagLabel(0.34809119F, true);
                    adLoadRequest.execute();
                }

                public static String tagLabel(float token, boolean item) {
                    return "Lppkyf";
                }
            });
        }
    }

    /**
     * The error is reported even when the callback is null; the code and message are forwarded
     * unchanged.
     */
    @Override
    public void notifyError(int code, String msg, FeedAdCallback callback) {
        reportEvent("QFQFeedAd", "onError", msg);
        if (callback != null) {
            tagRatio(true);
            callback.onError(code, msg);
        }
    }

    /**
     * A loaded ad is delivered only through bindNativeListener, so attaching the listener and
     * handing the ad to the callback always happen together.
     */
    @Override
    public void showAd(GMNativeAd gmNativeAd, FeedAdCallback callback) {
        bindNativeListener(gmNativeAd, callback);
        tagTimestamp(-3472037229126567840L, -583984705);
    }

    /**
     * Each call builds a new GMUnifiedNativeAd from the current activity and ad id. Each SDK
     * result becomes one call on the given callback: the first ad with the ad id, or code 11000
     * for an empty list or a load failure.
     */
    @Override
    public void load(AdCacheTrigger.AdLoadCallback<GMNativeAd> callback) {
        GMUnifiedNativeAd mGMUnifiedNativeAd = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());

        tagTimestamp(4732562636542232762L, 1166695562);
        tagFloatArgs(-3558636999243927679L, "Yjnypb");
        // Slot width and height are converted from px to dp. Download type is 0 only when the
        // pop-confirm config is 0; any other value gives 1. Only one ad is requested.
        mGMUnifiedNativeAd.loadAd(new GMAdSlotNative.Builder()
                .setAdStyleType(1)
                        .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setImageAdSize(DensityUtil.pxToDp(getActivity(), slot.getAdWidth()), DensityUtil.pxToDp(getActivity(), slot.getAdHeight()))
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                                .setAdCount(1)
                        .build(), new GMNativeAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                        // Only the first ad is passed on, matching the single ad the slot asks
                        // for.
                        if (ads != null && ads.size() > 0) {
                            tagAction(-1738447624, false);
                            if (callback != null) {
                                callback.onLoaded(getAdInfo().getAdId(), ads.get(0));
                            }
                        } else {
                            tagNote("Ipasqf");
                            if (callback != null) {
                                callback.onFailed(11000, "没广告返回");
                            }
                        }
                        tagAction(1578498103, false);
                    }

                    @Override
                    public void onAdLoadedFail(@NonNull AdError msg) {
                        // The SDK's code and message survive only in the text, e.g. code 20001
                        // with message "x" gives "onAdLoadedFail,20001,x", while the caller always
                        // sees code 11000.
                        String step = String.format("onAdLoadedFail,%d,%s", msg.code, msg.message);
                        tagFlag(1828553851, 2035351084717010802L, 0.9748632888413932);
                        if (callback != null) {
                            callback.onFailed(11000, step);
                        }
                    }

                    public static void tagAction(int line, boolean pageIndex) {
                    }

                    public static String tagNote(String text) {
                        return "Mnqynsf";
                    }

                    public static boolean tagFlag(int count, long offset, double score) {
                        return false;
                    }
                }

        );
        tagLong(0.4001255F);
    }

    public static long tagTimestamp(long records, int count) {
        return 5451106035572794210L;
    }

    public static long tagLong(float value) {
        return 3604098670962488810L;
    }

    public static float tagFloat() {
        return 0.34276706F;
    }

    public static float tagFloatArgs(long limit, String args) {
        return 0.40574366F;
    }

    public static double tagRatio(boolean position) {
        return 0.01571181486826223;
    }

    // The ad handed over by load, drawn by render
    public GMNativeAd nativeAd;

    /**
     * Wraps the listener in a FeedAdCallback that stores the ad in nativeAd before signalling
     * onAdLoad, so a render started from onAdLoad finds the ad. Clicks are not forwarded to the
     * FeedListener.
     */
    @Override
    public void load(final FeedListener listener) {
        loadAd(new FeedAdCallback() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onNativeAdLoaded(GMNativeAd ad) {
                nativeAd = ad;
                listener.onAdLoad();
            }

            @Override
            public void onError(int code, String msg) {
                listener.onAdError(code, msg);
            }
        });
    }

    /**
     * Renders the loaded ad as an express view and puts it into the container.
     */
    @Override
    public void render(Activity activity, int width, final ViewGroup container, final FeedRenderListener listener) {
        // Copied into a final local so the listener below keeps drawing this ad even if a later
        // load replaces nativeAd.
        final GMNativeAd ad = nativeAd;
        // Render before any successful load fails with the same 11000 code and message that load
        // uses for an empty response.
        if (ad == null) {
            listener.onAdError(11000, "没广告返回");
            return;
        }
        // Shows seen by this listener go to reportEvent and the render listener, without the
        // platform and ecpm data that bindNativeListener records.
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                reportEvent("QFQFeedAd", "onAdClicked", "");
            }

            @Override
            public void onAdShow() {
                reportEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                reportEvent("QFQFeedAd", "onError", msg);
                listener.onAdError(code, msg);
            }

            @Override
            public void onRenderSuccess(float w, float h) {
                // The view is detached from any earlier parent because Android throws when adding
                // a view that already has one, and the container is cleared so only this ad
                // remains. A null view or container leaves the layout as it was and sends no
                // callback.
                View view = ad.getExpressView();
                if (view != null && container != null) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    container.removeAllViews();
                    container.addView(view);
                }
            }
        });
        // The outcome arrives through onRenderSuccess or onRenderFail of the listener set above.
        ad.render();
    }
}
