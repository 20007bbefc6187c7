/*
 * Loads and shows feed ads through the mediation SDK, using an AdCacheTrigger that calls this
 * class's load and showAd as its loader. loadAd and loadAdInto wait for the mediation config when
 * it has not loaded yet, then enqueue a cache listener or a display callback on the trigger. load
 * requests one ad and passes the first result to the trigger. showAd binds listeners and renders,
 * and a successful render replaces the container's children with the ad view, so display depends
 * on the container that loadAdInto stored.
 */
package ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.sdk.core.api.AdAdapter;
import ad.sdk.core.api.AdProvider;
import ad.sdk.core.api.AdProvider.AdCallback;
import ad.sdk.core.api.AdCacheListener;
import app.ads.init.AdSdkManager;
import ad.device.DensityUtil;
import ad.device.DeviceInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

/**
 * 聚合信息流模板广告适配器
 */
public class NativeFeedAdapter extends BaseAdController implements AdProvider, AdAdapter, AdCacheTrigger.AdLoader<GMNativeAd,AdCallback>{


    /**
     * Set by loadAdInto, filled on render success and emptied when the user picks a dislike
     * reason.
     */
    private ViewGroup container;
    /**
     * Created once in the constructor from the channel and ad id; a null ad id is passed as an
     * empty string.
     */
    private AdCacheTrigger<GMNativeAd,AdCallback> loader;

    public NativeFeedAdapter(QfqAdSlot slot, QfqAdInfo qfqAdInfo, Activity activity) {
        super(slot, qfqAdInfo, activity,false);
        // Reporter of type 0 is created once here, so later show events add their details to this
        // same instance.
        reporter = QfqEventReporter.create(slot,0,getAdInfo());
        loader=new AdCacheTrigger<>(getAdInfo().getChannel(),0,getAdInfo().getAdId()==null?"":getAdInfo().getAdId());
    }



    private void bindListeners(final GMNativeAd ad, final AdCallback callback) {
        ad.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdClick() {
                reportEvent("QFQFeedAd", "onAdClicked", "");
                if (null!=callback){
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                String showEcpmRequestId=null;
                // Mediation details are added only for a positive network platform id: platform
                // name and network code id when the name is non-empty, and the ecpm from the show
                // ecpm info when present, otherwise the ad's pre-ecpm.
                if(ad.getAdNetworkPlatformId()>0){
                    String platform=DeviceInfo.getAdPlatformName(ad.getAdNetworkPlatformId());
                    if (!DeviceInfo.isEmpty(platform)){
                        reporter.platform(platform).codeId(ad.getAdNetworkRitId()).extValue("csj_un");
                    }
                    GMAdEcpmInfo showEcpm=ad.getShowEcpm();
                    if (showEcpm!=null){
                        showEcpmRequestId=showEcpm.getRequestId();
                        reporter.ecpm(showEcpm.getPreEcpm());
                    }else {
                        reporter.ecpm(ad.getPreEcpm());
                    }
                }
                // The request id is non-null only when show ecpm info was available.
                dispatchEvent("QFQFeedAd", "onAdShow", "",showEcpmRequestId);
                if (callback!=null) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // For example, code 40 with message "x" becomes "onRenderFail,40,x", reported and
                // forwarded as error 11000.
                String message=String.format("onRenderFail,%d,%s",code,msg);
                notifyError(11000, message, callback);
            }


            @Override
            public void onRenderSuccess(float width, float height) {
                // Relies on container having been set by loadAdInto; old children are removed so
                // only this ad view remains.
                if (null != ad && null != ad.getExpressView()) {
                    container.removeAllViews();
                    container.addView(ad.getExpressView());
                }

            }
        });
        // Picking a dislike reason clears the container and so hides the ad; the other dislike
        // callbacks do nothing.
        if (ad.hasDislike()) {
            ad.setDislikeCallback(getActivity(),new TTDislikeCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        if (null != container) {
                            container.removeAllViews();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
         }



    /**
     * 错误回调
     *
     * @param code     错误码
     * @param message  错误信息
     * @param callback 消息通知
     */
    @Override
    public void notifyError(int code, String message, AdCallback callback) {
        // Each error is reported as an event first, then forwarded only when a callback is
        // present.
        reportEvent("QFQFeedAd", "onError", message);
        if (null != callback) {
            callback.onError(code, message);
        }
    }

    /**
     * 模板渲染
     */
    @Override
    public void showAd(GMNativeAd ad, AdCallback callback) {
        // Listeners are bound before render so that render success and failure reach them.
        bindListeners(ad, callback);
        ad.render();
    }

    @Override
    public void load(AdCacheTrigger.AdLoadCallback<GMNativeAd> callback) {
        GMUnifiedNativeAd ttUnifiedNativeAd =new GMUnifiedNativeAd(getActivity(),getAdInfo().getAdId());
        int downloadType= AdSdkManager.getInstance().getAdConfig().getAdPopConfirm()==0?0:1;
        int adStyle=1;
        int count=1;
        // Requests one ad of style 1, with width set to the slot's pixel width in dp and height 0;
        // download type is 0 when pop confirm is 0, else 1.
        GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                .setAdStyleType(adStyle)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setImageAdSize(DensityUtil.pxToDp(getActivity(),slot.getAdWidth()), 0)
                .setDownloadType(downloadType)
                .setAdCount(count)
                .build();
        ttUnifiedNativeAd.loadAd(adSlotNative, new GMNativeAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> list) {
                // Only the first ad is passed on, together with the ad id; an empty list fails
                // with 11000.
                if (list != null && list.size() > 0) {
                    if (callback!=null) {
                        callback.onLoaded(getAdInfo().getAdId(),list.get(0));
                    }

                } else {
                    if (callback!=null) {
                        callback.onFailed(11000, "没广告返回");
                    }

                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Load failures also use 11000, with the SDK's code and message written into the
                // text.
                String message = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if (callback!=null) {
                    callback.onFailed(11000, message);
                }

            }

        });
    }

    /**
     * 加载并缓存
     *
     * @param adListener 加载、缓存和失败后的状态回调
     */
    @Override
    public void loadAd(@NonNull AdCacheListener adListener) {
        // Until the mediation config has loaded, the request goes to a one-shot callback that
        // unregisters itself and then enqueues; the return stops a second, immediate enqueue.
        if(!GMMediationAdSdk.configLoadSuccess()){
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueueCacheListener(NativeFeedAdapter.this,adListener);
                }
            });
            return;
        }
        loader.enqueueCacheListener(this,adListener);
    }

    /**
     * 显示
     *
     * @param container 容器
     * @param callback  显示回调
     * @param autoLoad  显示后是否自动加载
     */
    @Override
    public void loadAdInto(ViewGroup container, @NonNull final AdCallback callback, boolean autoLoad) {
        // Stored before the config check so that a deferred display still has a target container.
        this.container=container;
        if(!GMMediationAdSdk.configLoadSuccess()){
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.enqueue(NativeFeedAdapter.this,callback);
                }
            });
            return;
        }
        // With autoLoad false the trigger is cancelled before enqueuing; the deferred path above
        // enqueues without this cancel.
        if(!autoLoad){
            loader.cancel();
        }
        loader.enqueue(this,callback);
    }

    /**
     * 展示信息流广告
     * @param container 容器
     * @param callback  显示回调
     */
    @Override
    public void loadFeedAd(ViewGroup container, @NonNull AdCallback callback) {
        // Feed display always passes autoLoad as true.
        loadAdInto(container,callback, true);
    }

    @Override
    public void release() {
        
    }

}
