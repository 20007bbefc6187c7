/*
 * Application base that stores itself in a static field and sets up key-value storage and the
 * image loader in every process. The main process installs the push handler before the SDK config
 * is built and passed on, then requests ad init, sets up splash and startup, and registers the
 * wallpaper resource. A process whose name ends with :channel gets only the channel-side SDK init.
 */
package ran6.ahhsx8.eywqxwv;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import app.ads.SdkInitializer;
import app.loader.ImageLoaderImpl;
import app.startup.AppStartup;
import app.update.model.AppUpdateInfo;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashActivity;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashConfig;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common.utils.QfqSystemUtil;

/**
 * 应用基类：初始化存储、图片加载、推送、SDK与开屏
 */
public abstract class QfqBaseApplication extends Application {

    public static QfqBaseApplication instance;

    /**
     * SDK配置
     */
    public abstract AppUpdateInfo createQfqSdkConfig();

    /**
     * 壁纸资源
     */
    public abstract int getWallpaperResId();

    /**
     * 推送消息与通知点击处理（在SDK初始化之前设置）
     */
    public abstract void createUmengPushHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code reached from the later steps can already read the instance.
        instance = this;
        MMKV.initialize(this);
        QfqImageUtil.init(new ImageLoaderImpl());
        if (QfqSystemUtil.isMainProcess(this)) {
            createUmengPushHandler();
            // createQfqSdkConfig is also called in the channel branch, so a subclass should return
            // an equivalent config each time.
            QfqManager.getInstance().init(this, createQfqSdkConfig());
            // 广告SDK带上配置启动：未同意隐私时只保存配置，同意后由开屏继续
            QfqManager.getInstance().requestInit(this);
            QfqSplashManager.getInstance().init(this, new QfqSplashConfig());
            AppStartup.init(this);
            // 动态壁纸绘制应用的壁纸资源
            SdkInitializer.setLaunchImage(this, QfqSplashActivity.class, getWallpaperResId());
        } else {
            String processName = QfqSystemUtil.getProcessName(this);
            // Other secondary processes get only the storage and image setup above. A null process
            // name counts as not :channel.
            if (processName != null && processName.endsWith(":channel")) {
                QfqManager.getInstance().initChannelProcess(this, createQfqSdkConfig());
            }
        }
    }
}
