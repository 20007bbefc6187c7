/*
 * Loads and shows a banner through the GMMediationAdSdk mediation SDK. showBanner checks that an
 * ad manager exists and stores the container, then waits until the mediation config is loaded
 * before loadBanner runs. loadBanner builds a GMBannerAd and its slot, attaches a listener that
 * reports clicks, shows and show failures, and loads the ad; on success the banner view is placed
 * in the stored container. Show failures report code 11200 to the caller, while load or render
 * failures report 2200. destroy releases the banner if one was created.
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
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ad.sdk.core.api.BannerAd2;
import ad.device.DeviceInfo;
import app.ads.init.AdSdkManager;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

public class MediationBannerAd extends BaseAdController implements BannerAd2 {
    public GMBannerAd bannerAd;
    public ViewGroup container;

    public MediationBannerAd(QfqAdSlot config, QfqAdInfo adInfo, Activity context) {
        super(config, adInfo, context, false);
        // The reporter is created up front so onAdShow can fill in platform, code id and eCPM
        // before the show event is dispatched.
        this.reporter = QfqEventReporter.create(config, 2, this.getAdInfo());
    }

    @Override // app.ads.mediation.core.BannerAd2
    public void showBanner(ViewGroup container, BannerAd2.BannerAdListener listener) {
        // Without an ad manager the call fails at once with 11200, and the container is neither
        // stored nor touched.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            listener.onError(11200, "banner广告异常");
            return;
        }
        // Stored in a field because onAdLoaded reads it later, after an asynchronous load.
        this.container = container;

        // 配置加载完成后再加载广告
        loadWhenConfigReady(listener);
    }

    /**
     * 配置加载完成后再执行广告加载，确保 GMBannerAd 初始化时配置已就绪
     */
    public final void loadWhenConfigReady(final BannerAd2.BannerAdListener listener) {
        if (GMMediationAdSdk.configLoadSuccess()) {
            // 配置已加载完成，直接执行加载
            loadBanner(listener);
        } else {
            // 配置未加载完成，注册回调后再加载
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first means this callback loads the banner only once per
                    // registration.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // 配置加载完成，执行广告加载
                    loadBanner(listener);
                }
            });
        }
    }

    @Override
    public void destroy() {
        // bannerAd stays null until loadBanner has run, for example while still waiting for the
        // config.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
    }

    public final void loadBanner(final BannerAd2.BannerAdListener listener) {
        this.bannerAd = new GMBannerAd(this.getActivity(), this.getAdInfo().getAdId());
        GMAdSlotBanner slotConfig = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(600, 90)
                .setRefreshTime(30)
                .setAllowShowCloseBtn(true)
                .setDownloadType(AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 0 ? 0 : 1)
                .build();
        this.bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
                MediationBannerAd.this.reportEvent("QFQBannerAd", "onAdClicked", "");
                listener.onAdClicked();
            }

            @Override
            public void onAdShow() {
                String toponInfo = null;
                // Platform, code id and eCPM are added only when the network platform id is
                // positive; otherwise toponInfo stays null and the show is dispatched without
                // them.
                if (bannerAd.getAdNetworkPlatformId() > 0) {
                    String networkName = DeviceInfo.getAdPlatformName(bannerAd.getAdNetworkPlatformId());
                    if (!DeviceInfo.isEmpty(networkName)) {
                        reporter.platform(networkName).codeId(bannerAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                    // The show-time eCPM info is preferred and also supplies the request id;
                    // without it the pre-eCPM comes from the banner itself and toponInfo stays
                    // null.
                    GMAdEcpmInfo showEcpm = bannerAd.getShowEcpm();
                    if (showEcpm != null) {
                        toponInfo = showEcpm.getRequestId();
                        reporter.ecpm(showEcpm.getPreEcpm());
                    } else {
                        reporter.ecpm(bannerAd.getPreEcpm());
                    }
                }

                dispatchEvent("QFQBannerAd", "onAdShow", "", toponInfo);
                listener.onAdShow();
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                // A failure at show time reports 11200 to the caller, unlike load and render
                // failures, which report 2200.
                reportEvent("QFQBannerAd", "onRenderFail", adError.message);
                listener.onError(11200, "banner广告异常");
            }
        });
        bannerAd.loadAd(slotConfig, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // Old views are removed before the new banner is added. If the container is null
                // or the banner has no view, control falls through to the render-failure report
                // below.
                if (MediationBannerAd.this.container != null) {
                    container.removeAllViews();
                    View adView = MediationBannerAd.this.bannerAd.getBannerView();
                    if (adView != null) {
                        MediationBannerAd.this.container.addView(adView);
                        return;
                    }
                }
                MediationBannerAd.this.reportEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                listener.onError(2200, "banner广告异常");
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                // Load failures are reported under the same "onRenderFail" event and 2200 code as
                // a missing view, so callers cannot tell the two apart.
                MediationBannerAd.this.reportEvent("QFQBannerAd", "onRenderFail", "banner广告异常");
                listener.onError(2200, "banner广告异常");
            }
        });
    }
}
