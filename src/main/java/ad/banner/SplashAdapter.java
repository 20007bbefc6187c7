/*
 * Shows splash ads by handing each show call to an InterstitialAdLoader built in the constructor;
 * both show overloads ignore the container and autoLoad and pass only the callback and activity.
 */
package ad.banner;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ad.sdk.core.api.FullscreenAd;
import ad.sdk.core.api.FullscreenAd.SplashAdCallback;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

/**
 * 开屏广告适配器，展示交给加载器处理
 */
public class SplashAdapter extends BaseAdController implements FullscreenAd {


    private InterstitialAdLoader splashLoader;

    public SplashAdapter(QfqAdSlot adSlot, QfqAdInfo qfqAdInfo, String reportType, Activity activity, int sdkType) {
        super(adSlot, qfqAdInfo, reportType, activity,false);
        // The loader is configured from the slot's isOtherSplash flag, the sdk type and the report
        // type, which also goes to the base controller.
        splashLoader=new InterstitialAdLoader(adSlot.isOtherSplash(),sdkType,reportType);

    }



    /**
     * 展示
     *
     * @param container 容器
     * @param callback  显示回调
     * @param autoLoad  显示后是否自动加载
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback, boolean autoLoad) {
        splashLoader.showAdDelayed(callback,getActivity());
    }


    /**
     * 展示
     *
     * @param container 容器
     * @param callback  显示回调
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback) {
        splashLoader.showAdDelayed(callback,getActivity());
    }
}
