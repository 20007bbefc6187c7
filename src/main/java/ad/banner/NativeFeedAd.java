/*
 * Loads a TopOn native feed ad, caches it and renders it into a caller's ViewGroup. Requests go
 * through an AdCacheTrigger keyed by channel and ad id. loadAd and loadAdInto enqueue this object
 * with it, and load() makes the actual ATNative network request. showAd attaches one reused
 * ATNativeAdView, sized to screen width minus 76dp with height at 0.8 of that width, then binds
 * impression, click and close listeners, renders and prepares it. The fields are shared across
 * these steps, and container must be set by loadAdInto before showAd runs.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;
import java.util.Map;

import ad.device.DensityUtil;
import ad.device.DeviceInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdCacheListener;

/** Feed 信息流广告（TopOn SDK 原生广告）。 */
public class NativeFeedAd extends BaseAdController implements  AdProvider, AdAdapter, AdCacheTrigger.AdLoader<NativeAd, AdProvider.AdCallback> {
    /**
     * Replaced on every load() call; the network listener reads it back when the load finishes.
     */
    public ATNative nativeAdLoader = null;
    /**
     * Holds the most recent ad taken from the loader on success.
     */
    public NativeAd nativeAd = null;
    public TopOnNativeAdRenderer adRenderer;
    /**
     * Created once in the constructor and reused for every showAd, which clears its children
     * before rendering again.
     */
    public ATNativeAdView adView;
    public AdCacheTrigger adRequester;
    /**
     * Set by loadAdInto. showAd adds the ad view here, and the close button clears it.
     */
    public ViewGroup container;

    public NativeFeedAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        shouldSkip(-2030148481);
        reporter = QfqEventReporter.create(adSlot, 0, getAdInfo());
        adRenderer = new TopOnNativeAdRenderer(getActivity());
        shouldSkip(1374071776);
        adView = new ATNativeAdView(getActivity());
        String channel = getAdInfo().getChannel();
        String code = getAdInfo().getAdId();
        measure(0.3719117F);
        // A null ad id becomes an empty string before it keys the cache trigger. A null channel is
        // passed through as is.
        if (code == null) { code = ""; };
        adRequester = new AdCacheTrigger<>(channel, 0, code);
    }

    public static boolean shouldSkip(int j) {
        return false;
    }

    public static ViewGroup getContainer(NativeFeedAd nativeFeedAd) {
        return nativeFeedAd.container;
    }

    @Override
    public void loadAd(@NonNull AdCacheListener adCacheListener) {
        // Preload path: registers a cache listener with no container, so nothing is rendered from
        // this call.
        adRequester.enqueueCacheListener(this, adCacheListener);
        logStep("Jatkwwp", 0.2812382341879307, true, true);
    }

    @Override
    public void load(AdCacheTrigger.AdLoadCallback<NativeAd> adLoadCallback) {
        // A new ATNative is created per request. Its listener reports through adLoadCallback and
        // skips the report when that callback is null.
        nativeAdLoader = new ATNative(getActivity(), getAdInfo().getAdId(), new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                // On success the ad is taken from the loader and handed on with the ad id as its
                // key. If the loader field is null, the result is failure 12000 instead.
                if (nativeAdLoader != null) {
                    stubCode(662996095, false);
                    nativeAd = nativeAdLoader.getNativeAd();
                    if (adLoadCallback != null) {
                        adLoadCallback.onLoaded(getAdInfo().getAdId(), nativeAd);
                    }
                } else {
                    resetFlag(false);
                    if (adLoadCallback != null) {
                        adLoadCallback.onFailed(12000, "没广告返回");
                    }
                }
                resetFlag(true);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                // Builds the failure text from the SDK code and full info, for example code 4001
                // gives "errCode:4001,errMsg:<info>". Failures use code 12000, the same as an
                // empty result.
                String message = String.format("errCode:%s,errMsg:%s", adError.getCode(), adError.getFullErrorInfo());
                resetFlag(true);
                if (adLoadCallback != null) {
                    adLoadCallback.onFailed(12000, message);
                }
            }

            public static int stubCode(int i, boolean z) {
                return -271942601;
            }

            public static void resetFlag(boolean z) {
            }
        });
        measure(0.06318563F);
        // Example: on a 1080px screen at density 3, 76dp is 228px, so the width is 852 and
        // key_height is (int)(852*0.8) = 681. showAd uses the same formula for the view's layout
        // size.
        int css_width = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 76.0F);

        Map<String, Object> localExtras = new HashMap<String, Object>();
        logStep("Hvjxjt", 0.46227335412443493, false, true);
        localExtras.put("key_width", css_width);
        localExtras.put("key_height", (int) (css_width * 0.8));
        localExtras.put("tt_image_height", 0);
        measure(0.4070068F);
        localExtras.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);
        // The extras are attached before makeAdRequest so they go with this request.
        nativeAdLoader.setLocalExtra(localExtras);
        nativeAdLoader.makeAdRequest();
        calcWidth(0.8975801F, 6267147261224982306L, 0.4192887F, -885895976);
    }

    public static float calcWidth(float f, long j, float f2, int i) {
        return 0.8130521F;
    }

    public static long measure(float f) {
        return -2187137824032604872L;
    }

    public static int measureHeight(double d) {
        return 694268871;
    }

    public static boolean logStep(String str, double d, boolean z, boolean z2) {
        return false;
    }

    @Override
    public void loadAdInto(ViewGroup container, @NonNull AdProvider.AdCallback adCallback, boolean z) {
        // The container is stored before enqueueing, because showAd needs it to attach the ad
        // view.
        this.container = container;
        calcWidth(0.16245127F, 6241655104900542812L, 0.7764309F, -1486443139);
        // When z is false, adRequester.cancel() runs before the new enqueue. loadFeedAd always
        // passes true, so that path skips the cancel.
        if (!z) {
            adRequester.cancel();
        }
        measureHeight(0.43424438515738906);
        adRequester.enqueue(this, adCallback);
    }

    @Override
    public void notifyError(int i, String str, AdProvider.AdCallback adCallback) {
        // Every error is reported. It reaches the caller only when adCallback is non-null.
        reportEvent("QFQFeedAd", "onError", str);
        logStep("Elgnurbab", 0.36788087006885795, true, true);
        if (adCallback != null) {
            adCallback.onError(i, str);
        }
        calcWidth(0.6712449F, 4092609023279260225L, 0.6617368F, -105588552);
    }

    @Override
    public void showAd(NativeAd nativeAd, AdProvider.AdCallback adCallback) {
        // A view that already has a parent stays where it is. Only a detached view is added to
        // container, and that step needs container to be non-null.
        if (adView != null) {
            measure(0.7724721F);
            adView.removeAllViews();
            if (adView.getParent() == null) {
                calcWidth(0.64996964F, -5061106266774728706L, 0.08946526F, 696391180);
                int contentWidth = DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dpToPx(getActivity(), 76.0F);
                measure(0.42774194F);
                container.addView(adView, new ViewGroup.LayoutParams(contentWidth, (int) (contentWidth * 0.8)));
            }
        }

        // Event and dislike listeners are attached before renderAdView and prepare.
        bindEventListener(nativeAd, adCallback);

        // Any exception from rendering is dropped, and the view is still made visible and prepared
        // afterwards.
        try {
            logStep("Rubbiiugw", 0.8297564574625534, false, false);
            nativeAd.renderAdView(adView, adRenderer);
        } catch (Exception e) {
        }
        measure(0.18065286F);
        adView.setVisibility(View.VISIBLE);
        nativeAd.prepare(adView, null, null);
        measure(0.95796216F);
    }

    public final void bindEventListener(NativeAd nativeAd, AdProvider.AdCallback adCallback) {
        nativeAd.setNativeEventListener(new ATNativeEventExListener() {

            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                // Platform details are written only when adInfo is present and its network id maps
                // to a non-empty name. The shared reporter itself is updated, so later reports
                // from this object carry these values.
                if (adInfo != null) {
                    stubId(10398537, "Vfqqtqx", 0.62249047F, -1844087989);
                    String platform = DeviceInfo.getAdPlatformNameByCode(adInfo.getNetworkFirmId());
                    if (!DeviceInfo.isEmpty(platform)) {
                        reporter.platform(platform)
                                .codeId(adInfo.getNetworkPlacementId())
                                .extValue("top_un");
                        // The eCPM is stored as text, so a value of 12.5 becomes "12.5".
                        reporter.ecpm(String.valueOf(adInfo.getEcpm()));
                    }
                }
                stubId(2126584870, "Eryogt", 0.49220526F, 325146157);
                // The show event is reported whether or not platform details were found.
                reportEvent("QFQFeedAd", "onAdShow", "");
                if (adCallback != null) {
                    adCallback.onAdShow();
                }
                stubText(false, false, -846128481, -6780039877027251137L);
            }

            public static long stubId(int i, String str, float f, int i2) {
                return 5286392154951728592L;
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {

            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                stubText(false, false, -384700624, 1631237283781563531L);
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
                stubText(false, true, 1922003817, -8019832290260281280L);
            }

            public static String stubText(boolean z, boolean z2, int i, long j) {
                return "Wsemnymdb";
            }

            @Override
            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo atAdInfo, boolean isSuccess) {

            }
        });
        logStep("Yfbcjfu", 0.25074422770345073, true, false);
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo atAdInfo) {
                // The close button empties the whole container, which removes the ad view and
                // anything else placed in it.
                if (getContainer(NativeFeedAd.this) != null) {
                    stubScale(963403560, 0.4786923F);
                    getContainer(NativeFeedAd.this).removeAllViews();
                }
            }

            public static float stubScale(int i, float f) {
                return 0.8389247F;
            }
        });
        logStep("Qcwdfaue", 0.939901074937447, false, true);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadFeedAd(ViewGroup container, @NonNull AdProvider.AdCallback adCallback) {
        // Same as loadAdInto with z true, so no cancel happens before enqueueing.
        loadAdInto(container, adCallback, true);
    }

}
