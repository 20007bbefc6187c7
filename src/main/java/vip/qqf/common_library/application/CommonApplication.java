/*
 * Base Application shared by the app: in the main process it registers onSdkInit with QfqManager,
 * picks a wallpaper by device maker, and installs the push message and click handlers.
 * onForeground reports notification permission once notifications are enabled and then unregisters
 * itself; it fires only while this object observes the process lifecycle.
 */
package vip.qqf.common_library.application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ran6.ahhsx8.eywqxwv.QfqBaseApplication;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.NotificationUtil;

import app.common.util.CommonUtils;
import app.push.handler.UmengClickHandler;
import app.push.handler.UmengPushHandler;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqSystemUtil;
import vip.qqf.common_library.R;

public abstract class CommonApplication extends QfqBaseApplication
        implements LifecycleObserver {

    /**
     * Empty hook that receives the SDK init result; subclasses override it.
     */
    public void onSdkInit(boolean success) {

    }

    @Override
    public int getWallpaperResId() {
        // Default wallpaper; Xiaomi is checked before Vivo, and each gets its own image.
        int resId = R.mipmap.bg_wallpaper;
        
        if (CommonUtils.isXiaomi()) {
            resId = R.mipmap.bg_wallpaper_xiaomi;
        } else if (CommonUtils.isVivo()) {
            resId = R.mipmap.bg_wallpaper_vivo;
        }
        return resId;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK callback is added only in the main process, so other processes never receive
        // onSdkInit.
        if (QfqSystemUtil.isMainProcess(this)) {
            QfqManager.getInstance().addCallback(this::onSdkInit);
        }
    }

    /**
     * 监听应用切换到前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        if (NotificationUtil.isNotificationEnabled(this)) {
            // Removing the observer as soon as notifications are enabled sends the "2" statistic
            // at most once per registration.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            QfqStatistics.create("umengpushpermission")
                    .params("pushstatuspermission", "2")
                    .send();
        }
    }


    @Override
    public void createUmengPushHandler() {
        QfqManager.getInstance().setMessageHandler(new UmengPushHandler());
        QfqManager.getInstance().setNotificationClickHandler(new UmengClickHandler());
    }

}
