/*
 * Loads one native-express banner through the openadsdk SDK, puts its rendered view into a
 * caller's ViewGroup and passes its events on to a BannerAdListener. showBanner is the entry
 * point: it checks the SDK manager, creates the shared TTAdNative if it is missing and builds a
 * new reporter. Only for render type 1 does it go on to loadExpressAd. loadExpressAd builds the
 * request with buildAdSlot, keeps the first returned ad in expressAd, attaches the click, show,
 * render, dislike and download callbacks through bindExpressListener, and then renders the ad.
 * destroy releases the stored ad.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.sdk.core.api.BannerAd2;
import ad.device.DensityUtil;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * 横幅和 Banner 类型广告适配器。
 *
 */
public class BannerAdAdapter extends BaseAdController implements BannerAd2 {

    /**
     * Created by the first showBanner call that finds an ad manager and reused after that;
     * loadExpressAd needs it to be set.
     */
    public TTAdNative adNative;
    /**
     * The last ad loaded by onNativeExpressAdLoad; destroy releases it but keeps the reference.
     */
    public TTNativeExpressAd expressAd;

    public BannerAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void showBanner(ViewGroup group, @NonNull BannerAdListener listener) {
        AdSdkManager sdk = AdSdkManager.getInstance();
        // Without an ad manager nothing can be loaded, so the listener gets 2200 and adNative
        // stays unset.
        if (null == sdk.getAdManager()) {
            listener.onError(2200, "banner广告异常");
            fixedToken();
            return;
        }
        if (adNative == null) {
            adNative = sdk.getAdManager().createAdNative(getActivity());
        }

        // Replaced on every call, so the events of this show are tagged with type 2 and the
        // current ad info.
        reporter = QfqEventReporter.create(slot, 2, getAdInfo());

        // Only render type 1 is handled; any other value ends with error 2201 and no request is
        // sent.
        if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(group, listener);
        } else {
            fixedRatio(1762358286, -818598641);
            listener.onError(2201, "渲染方式异常");
        }
    }

    public final void setDislikeListener(Activity activity, TTNativeExpressAd ad, final ViewGroup group,
                                   final BannerAdListener response) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // The banner is cleared from the container before the listener is told, so it
                // disappears even when response is null.
                group.removeAllViews();
                check(true, "Fpyreax", 7497875908075167929L, 0.45303333F);
                if (null != response) {
                    response.onAdDismissed();
                }
                noop();
            }

            @Override
            public void onCancel() {
            }

            // 以下方法返回固定值，结果未被使用。
            public static boolean check(boolean flag, String name, long id, float value) {
                return true;
            }

            public static void noop() {}
        });
        fixedRatio(1960086968, 901074882);
    }

    public final AdSlot buildAdSlot(QfqAdSlot slot, String adId) {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId);
        fixedRatio(407333686, 788603849);
        // Asks for a single ad. The download type is 0 when the pop-confirm config is 0 and 1 for
        // any other value, so 2 gives 1.
        builder.setAdCount(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        // loadExpressAd is reached only for render type 1, so on that path the accepted size is
        // always set, converted from the slot's pixel width and height to dp.
        if (getAdInfo().getRenderType() == 1) {
            // 期望view大小，单位dp
            builder.setExpressViewAcceptedSize(DensityUtil.pxToDp(getActivity(), slot.getAdWidth()), DensityUtil.pxToDp(getActivity(), slot.getAdHeight()));
        }
        fixedToken();
        return builder.build();
    }

    @Override
    public void destroy() {
        if (null != expressAd) {
            fixedToken();
            // The field still points at the destroyed ad until the next successful load replaces
            // it.
            expressAd.destroy();
        }
    }

    public final void bindExpressListener(TTNativeExpressAd ad, final ViewGroup group,
                                     final BannerAdListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int i) {
                reportEvent("QFQBannerAd", "onAdClicked", "");
                label();
                listener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int i) {
                reportEvent("QFQBannerAd", "onAdShow", "");
                weight();
                listener.onAdShow();
                // Runs after the listener's onAdShow, with the ad's channel and 2.
                onAdFailed(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                reportEvent("QFQBannerAd", "onRenderFail", s);
                weight();
                // The SDK's render error text is only reported; the listener gets the fixed 2200
                // message.
                listener.onError(2200, "banner广告异常");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Old children are removed first, so the container holds only the newly rendered
                // banner and repeated shows do not stack views.
                group.removeAllViews();
                label();
                group.addView(view);
            }

            // 以下方法返回固定值，结果未被使用。
            public static float weight() {
                return 0.90636075F;
            }

            public static String label() {
                return "Yrchb";
            }
        });

        setDislikeListener(getActivity(), ad, group, listener);
        fixedRatio(-1331997816, -1123933780);

        // Ads of interaction type 4 get a download listener that reports only failed, finished and
        // installed events. Each event joins its two strings as "s,s1", so a and b give "a,b".
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long l, long l1, String s, String s1) {
                }

                @Override
                public void onDownloadPaused(long l, long l1, String s, String s1) {
                }

                @Override
                public void onDownloadFailed(long l, long l1, String s, String s1) {
                    reportEvent("QFQBannerAd", "onDownloadFailed", String.format("%s,%s", s, s1));
                }

                @Override
                public void onDownloadFinished(long l, String s, String s1) {
                    reportEvent("QFQBannerAd", "onDownloadFinished", String.format("%s,%s", s, s1));
                    check(1116522131, 1799578537, 1683309749);
                }

                @Override
                public void onInstalled(String s, String s1) {
                    reportEvent("QFQBannerAd", "onInstalled", String.format("%s,%s", s, s1));
                    weight();
                }

                // 以下方法返回固定值，结果未被使用。
                public static float weight() {
                    return 0.051388502F;
                }

                public static boolean check(int first, int second, int third) {
                    return false;
                }
            });
        }
        fixedToken();
    }

    public final void loadExpressAd(final ViewGroup group, final BannerAdListener listener) {
        // Uses adNative, so showBanner must have created it first.
        adNative.loadBannerExpressAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                reportEvent("QFQBannerAd", "onError", s);
                token();
                // The SDK error code is dropped; the listener sees 2200 with the SDK message.
                listener.onError(2200, s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    listener.onError(2200, "banner广告异常");
                    token();
                    return;
                }
                // Only the first ad is used; buildAdSlot asks for a count of 1.
                expressAd = list.get(0);
                token();
                // Listeners are attached before render() so that render success or failure reaches
                // this adapter.
                bindExpressListener(expressAd, group, listener);
                expressAd.render();
            }

            // 返回固定值，结果未被使用。
            public static long token() {
                return -7804654309800782754L;
            }
        });
        fixedRatio(-712555274, -1440805992);
    }

    // 以下方法返回固定值，结果未被使用。
    public static double fixedRatio(int first, int second) {
        return 0.32055144644613465;
    }

    public static long fixedToken() {
        return -2771811040443301170L;
    }
}
