/*
 * Loads and shows one template-rendered interstitial ad through the ad SDK's native interface.
 * show creates the TTAdNative on first use, creates a reporter and, only for render type 1, calls
 * loadExpressAd. That method builds the request with buildAdSlot, keeps the first returned ad in
 * expressAd, binds listeners with bindExpressAd and renders it. The ad is shown over the activity
 * only after rendering succeeds, and dismissal destroys it. Failures reach the caller as onError
 * with code 2300, or 2301 for any other render type.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.sdk.core.api.InterstitialAd;
import ad.sdk.core.api.InterstitialAd.InterstitialAdListener;
import app.ads.init.AdSdkManager;
import ad.device.DensityUtil;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * 插屏模板广告适配器
 */
public class InteractionAdapter extends BaseAdController implements InterstitialAd {
    /**
     * Holds the most recently loaded ad; set by the load callback before listeners are bound, and
     * read by those listeners afterwards.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Created on the first show call and reused for later loads.
     */
    private TTAdNative adNative;

    public InteractionAdapter(QfqAdSlot adSlot, QfqAdInfo qfqAdInfo, Activity activity) {
        super(adSlot, qfqAdInfo, activity, false);
    }

    /**
     * Builds a one-ad request for the given code id; download type is 0 when the config's pop
     * confirm value is 0 and 1 for any other value.
     */
    private AdSlot buildAdSlot(QfqAdSlot adSlot, String codeId) {
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        // Accepted width is the screen width minus a 20dp margin on each side, in dp; assuming
        // density 3 on a 1080px screen, 1080 - 60 * 2 = 960px, or 320dp.
        int screenWidth = DensityUtil.getScreenWidth(getActivity());
        int adWidth = screenWidth - DensityUtil.dpToPx(getActivity(), 20.0F) * 2;
        int adWidthDp = DensityUtil.pxToDp(getActivity(), adWidth);
        // Interaction type picks the aspect ratio using integer division: for 320dp, type 1 asks
        // for 320 x 320, type 2 for 320 x 480 (320 / 2 * 3) and type 3 for 320 x 212 (320 / 3 =
        // 106, times 2); any other type leaves the express size unset.
        if (adSlot.getInteractionType() == 1) {
            slotBuilder.setExpressViewAcceptedSize(adWidthDp, adWidthDp);
        } else if (adSlot.getInteractionType() == 2) {
            slotBuilder.setExpressViewAcceptedSize(adWidthDp, adWidthDp / 2 * 3);
        } else if (adSlot.getInteractionType() == 3) {
            slotBuilder.setExpressViewAcceptedSize(adWidthDp, adWidthDp / 3 * 2);
        }
        return slotBuilder.build();
    }

    /**
     * 绑定模板广告
     */
    private void bindExpressAd(TTNativeExpressAd expressAd, final InterstitialAdListener callback) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                // Releases the stored ad before the caller hears of the dismissal.
                if (null != InteractionAdapter.this.expressAd) {
                    InteractionAdapter.this.expressAd.destroy();
                }
                callback.onDismiss();
            }

            @Override
            public void onAdClicked(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdClicked", "");
                callback.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                reportEvent("QFQInteractionAd", "onAdShow", "");
                callback.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String tip, int code) {
                reportEvent("QFQInteractionAd", "onRenderFail", tip);
                // The SDK's tip goes only to the event report; the caller always gets code 2300
                // and a fixed message.
                callback.onError(2300, "填充成功，展示失败");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Display happens only here, so an ad whose render never succeeds is never shown.
                InteractionAdapter.this.expressAd.showInteractionExpressAd(getActivity());
            }
        });
        // Download tracking is attached only for interaction type 4; failure, finish and install
        // are reported, each with file and app name joined by a comma.
        if (expressAd.getInteractionType() == 4) {
            expressAd.setDownloadListener(new TTAppDownloadListener() {
                                              @Override
                                              public void onIdle() {

                                              }

                                              @Override
                                              public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                                              }

                                              @Override
                                              public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                                              }

                                              @Override
                                              public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                                                  reportEvent("QFQInteractionAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                                              }

                                              @Override
                                              public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                reportEvent("QFQInteractionAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                reportEvent("QFQInteractionAd", "onInstalled", String.format("%s,%s", fileName, appName));
            }
        });
        }
    }

    /**
     * 加载模板广告
     */
    private void loadExpressAd(final InterstitialAdListener callback) {
        // Uses the slot held by the base controller, with the current ad info's ad id as the code
        // id.
        AdSlot adSlot = buildAdSlot(slot, getAdInfo().getAdId());
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                reportEvent("QFQInteractionAd", "onError", message);
                callback.onError(2300, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> templates) {
                // A null or empty list fails with 2300 and no event report; otherwise only the
                // first ad is used.
                if (null == templates || templates.size() == 0) {
                    callback.onError(2300, "插屏广告异常");
                    return;
                }
                // Assigned before binding because the listeners read this field, not the
                // parameter.
                expressAd = templates.get(0);
                bindExpressAd(expressAd, callback);
                expressAd.render();
            }
        });
    }

    /**
     * 展示插屏广告
     * @param container 容器
     * @param callback  显示回调
     */
    @Override
    public void show(ViewGroup container, @NonNull InterstitialAdListener callback) {
        if (null == this.adNative) {
            this.adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }
        // A new reporter with type 3 is created on every show call, replacing the previous one.
        reporter = QfqEventReporter.create(slot,3,getAdInfo());
        // Only render type 1 leads to a request; any other value fails with 2301 before loading.
        if (getAdInfo().getRenderType() == 1) {
            loadExpressAd(callback);
        } else {
            callback.onError(2301, "渲染方式异常");
        }
    }


}
