/*
 * Drives splash ads for the main process. A process lifecycle observer records when the app goes
 * to the background. If the app returns after more than the configured time, it calls startSplash,
 * which checks a white list and an interceptor and then opens the splash activity or fires the
 * app's launcher intent. loadSplash requests the ad, retries once with a backup code taken from
 * the error callback, and guards the primary request with a delayed handler message. Each ending
 * goes through finish, which clears the loading flag, cancels the timer, and notifies and removes
 * every registered listener.
 */
package ran6.ahhsx8.eywqxwv.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import androidx.lifecycle.ProcessLifecycleOwner;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

import app.ads.AppUtil;
import app.ads.ActivityLauncher;
import ran6.ahhsx8.eywqxwv.splash.SplashIntercept;
import app.callback.SplashAdListener;

import app.ad.bridge.AdBridge;
import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.FullscreenAd;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.module.IQfqModule;
import ad.device.DensityUtil;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * 闪屏广告的管理类
 *
 */
public class QfqSplashManager {

    public static final String TAG = "QfqSplashManager";
    public static final QfqSplashManager INSTANCE = new QfqSplashManager();
    /**
     * Listeners are one-shot: finish removes each one after calling it, so a caller must add
     * itself again to hear about the next splash.
     */
    public final List<SplashAdListener> listeners = new ArrayList<>();
    /**
     * Bound to the main looper. Message 46 is the load timer that loadSplash posts, and when it
     * fires finish is called with reason 4.
     */
    public final Handler handler;
    /**
     * startSplash consults this field, not the interceptor stored in the config.
     */
    public SplashIntercept intercept;
    public QfqSplashConfig config;
    /**
     * System.nanoTime value taken when the process went to the background, or 0 when no background
     * period is pending.
     */
    public long backgroundTime;
    // 正在加载？
    public boolean loading = false;
    /**
     * The last of "splash2" or "splash2_backup" that actually showed; getBackgroundSplashCode
     * alternates from it.
     */
    public String lastLoadCode;

    public QfqSplashManager() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 46) {
                    finish(4);
                }
            }
        };
    }

    /**
     * 初始化
     */
    public void init(Application application, QfqSplashConfig config) {
        // Only the main process loads the config and registers the observer, so in other processes
        // config stays null and isTimeoutExceeded returns false.
        if (!AppUtil.isMainProcess(application)) {
            return;
        }

        loadConfig(application, config);

        // 监听生命周期
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            // 退到后台触发
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                backgroundTime = System.nanoTime();
            }

            // 切到前台触发
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // Needs both a successful SDK init and the elapsed-time check; the loading check
                // keeps a second splash from starting on top of one still loading.
                if (QfqManager.getInstance().isInitSuccess() && isTimeoutExceeded()) {
                    if (!loading) {
                        startSplash(application, getBackgroundSplashCode());
                    }
                }

                // Reset so that a later start without a preceding stop cannot pass
                // isTimeoutExceeded.
                backgroundTime = 0;
            }
        });
    }

    /**
     * 加载配置
     */
    public final void loadConfig(Context context, QfqSplashConfig splashConfig) {
        QfqSplashConfig config = null;
        // Order of precedence is the JSON saved under "qfq_splash_config", then the config passed
        // in, then a default instance.
        String content = QfqPreferencesUtil.getString(context, "qfq_splash_config");
        config = QfqStringUtil.fromJson(content, QfqSplashConfig.class);
        if (config == null) {
            config = splashConfig;
        }

        if (config == null) {
            // 使用默认的配置
            config = new QfqSplashConfig();
        }
        this.config = config;
    }

    public QfqSplashConfig getConfig() {
        return config;
    }

    public static QfqSplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * 跳转到闪屏广告页面
     */
    public static void start(Context context) {
        startSplash(context, null);
    }

    public static void startSplash(Context context, String code) {
        // Only the background codes are checked against the white list. If the task's root
        // activity class is listed, no splash starts and finish is not called.
        if ("splash2".equals(code) || "splash2_backup".equals(code)) {
            ComponentName componentName = ActivityLauncher.getRootActivityComponent(context);
            if (componentName != null) {
                String baseComponentName = componentName.getClassName();
                boolean isTrue = false;
                for (String name : getSplashWhiteList()) {
                    if (name.equals(baseComponentName)) {
                        isTrue = true;
                        break;
                    }
                }

                if (isTrue) {
                    return;
                }
            }
        }

        // 走拦截器
        SplashIntercept intercept = QfqSplashManager.getInstance().getIntercept();
        // A refusing interceptor ends the flow with reason 3, so listeners that are waiting still
        // get notified.
        if (intercept != null) {
            if (!intercept.allow(code)) {
                QfqSplashManager.getInstance().finish(3);
                return;
            }
        }

        // With a running task, the configured splash activity is started directly with the code as
        // an extra; otherwise the app is relaunched through its launcher intent.
        if (AppUtil.hasRunningTask(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("code", code);

            Intent intent = new Intent(context, QfqSplashManager.getInstance().getConfig().getSplashActivity());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(bundle);
            ActivityLauncher.startActivity(context, intent);
        } else {
            sendSplashIntent(context, code);
        }

        // overridePendingTransition exists only on Activity, so other contexts skip it.
        if (context instanceof Activity) {
            // 禁用动画
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * 发送闪屏广告的intent
     */
    public static void sendSplashIntent(Context context, String code) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            Log.w(TAG, "获取launchIntent失败");
            return;
        }

        launchIntent.putExtra("code", code);
        // A new random request code keeps this PendingIntent from matching an earlier one built
        // from the same intent, because request codes are part of what tells PendingIntents apart.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random(System.nanoTime()).nextInt(), launchIntent, PendingIntent.FLAG_IMMUTABLE);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.w(TAG, "PendingIntent发送失败:" + e.getMessage());
        }
    }

    /**
     * 设置拦截事件
     */
    public void setIntercept(SplashIntercept intercept) {
        this.intercept = intercept;
    }

    public SplashIntercept getIntercept() {
        return intercept;
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(AppCompatActivity activity, ViewGroup container, String code, String backupCode, boolean isOtherSplash) {
        // The ad height is the screen height plus the AdBridge.getWindowFlags value minus the
        // container's bottom padding; the width is the full screen width.
        int height = DensityUtil.getScreenHeight(activity.getApplicationContext()) + AdBridge.getWindowFlags(activity) - container.getPaddingBottom();
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(DensityUtil.getScreenWidth(activity.getApplicationContext()), height)
                .isOtherSplash(isOtherSplash)
                .build();
        FullscreenAd adLoaderSplash = null;

        // An empty backupCode marks the primary request. A backup request posts no timer of its
        // own and runs under the primary's timer.
        if (TextUtils.isEmpty(backupCode)) {
            // A pending message 46 means a primary request is still inside its timeout, so a
            // second one is refused.
            if (handler.hasMessages(46)) {
                Log.w(TAG, "u can't load splash, because the splash is loading");
                return;
            }

            // For example, a loadSplashTimeout of 8000 gives an 8 s timer, while 0 or an unset
            // value keeps 15000 ms.
            long timeout = 15000;
            if (config != null && config.getLoadSplashTimeout() > 0) {
                timeout = config.getLoadSplashTimeout();
            }
            handler.sendEmptyMessageDelayed(46, timeout);
            adLoaderSplash = BaseAd.getInstance().createSplashAd(adSlot, activity);
        } else {
            adLoaderSplash = BaseAd.getInstance().createSplashAd(adSlot, backupCode, activity);
        }

        if (adLoaderSplash == null) {
            Log.w(TAG, "loadSplash:无法获取QfqSplashAdLoader");
            finish(2);
            return;
        }

        QfqStatistics.create("appSenseVisitor").send();
        // Without a config, caching stays enabled.
        boolean shouldCache = config != null ? config.isShouldCache() : true;
        loading = true;
        adLoaderSplash.show(container, new FullscreenAd.SplashAdCallback() {
            @Override
            public void onAdShow() {
                // Only background codes are remembered, so a normal splash does not change which
                // background code comes next.
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastLoadCode = code;
                }
                notifyAdShow(code);
            }

            @Override
            public void onSkip() {
                finish(0);

            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onTimeout() {
                finish(1);
            }

            @Override
            public void onError(int errorCode, String message, String message2) {
                Log.e(TAG, "onError:[code=" + errorCode + ", message=" + message + ", message2=" + message2 + "]");
                // There is only one retry: an error on the primary request may supply a backup
                // code in message2. An error on the backup request, or an error with no code, ends
                // with reason 2.
                if (TextUtils.isEmpty(backupCode) && !TextUtils.isEmpty(message2)) {
                    loadSplash(activity, container, code, message2, isOtherSplash);
                } else {
                    finish(2);
                }
            }
        }, shouldCache);
    }

    /**
     * 取消超时的操作
     */
    public final void cancelTimeout() {
        // removeCallbacksAndMessages(null) clears everything queued on this handler, not only
        // message 46.
        if (!handler.hasMessages(46)) {
            return;
        }

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 加载闪屏广告
     */
    public void loadSplashWithoutBackup(AppCompatActivity activity, ViewGroup container, String code, boolean isOtherSplash) {
        loadSplash(activity, container, code, null, isOtherSplash);
    }

    /**
     * 是否超过了指定的时间
     */
    public boolean isTimeoutExceeded() {
        // Elapsed nanoseconds are divided by 1000000 to compare in milliseconds. For example, 45 s
        // in the background gives 45000, which is more than 30000, so the method returns true.
        if (config == null || !config.isSupportTimeoutStarted()) {
            return false;
        }

        if (backgroundTime == 0) {
            return false;
        }

        long diff = (System.nanoTime() - backgroundTime) / 1000000;
        return diff > config.getMaxTimeout();
    }

    /**
     * 结束
     */
    public final void finish(int reason) {
        loading = false;
        // Reason 4 comes from the timer message having fired, so there is nothing left to cancel.
        if (reason != 4) {
            // 取消超时的操作
            cancelTimeout();
        }

        // Each listener gets onAdFinished once and is then removed through the iterator, which
        // leaves the list empty when the loop returns.
        Iterator<SplashAdListener> iterator = listeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // 遍历完毕之后结束
                return;
            }

            iterator.next().onAdFinished(reason);
            iterator.remove();
        }
    }

    public void addListener(SplashAdListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per finish.
        if (listener == null) {
            return;
        }

        if (listeners.contains(listener)) {
            return;
        }

        listeners.add(listener);
    }

    /**
     * Showing the ad stops the load timer, but listeners stay registered until finish.
     */
    public final void notifyAdShow(String code) {
        // 取消超时的操作
        cancelTimeout();

        for (SplashAdListener listener : listeners) {
            listener.onAdShow(code);
        }
    }

    /**
     * 获取后台弹窗的code
     */
    public final String getBackgroundSplashCode() {
        // Alternates between the two codes: null or "splash2_backup" gives "splash2", and
        // "splash2" gives "splash2_backup".
        return lastLoadCode == null ? "splash2" : lastLoadCode.equals("splash2") ? "splash2_backup" : "splash2";
    }

    public static Set<String> getSplashWhiteList() {
        // A shared set that startSplash reads to skip background splashes when the task's root
        // activity is listed.
        return IQfqModule.splashWhiteList;
    }
}
