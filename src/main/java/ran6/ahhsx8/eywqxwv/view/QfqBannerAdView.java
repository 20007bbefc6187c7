/*
 * A RelativeLayout that shows a banner ad and requests a new one every intervalMillis on a
 * main-looper Handler, with the ad code, interval (30000 ms if unset) and auto-load flag read from
 * XML attributes. loadAd is the single entry point. It throttles early calls into a delayed retry,
 * creates the banner and a lifecycle observer on first use, and then shows the banner and
 * schedules the next refresh. ON_RESUME restarts loading and ON_PAUSE cancels the pending refresh.
 * Detaching unregisters the observer, cancels posts and destroys the banner, and results reach the
 * optional LoadCallback.
 */
package ran6.ahhsx8.eywqxwv.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.common.ui.R;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;

import app.ads.ScreenUtil;

import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.BannerAd2;
import app.ad.bridge.AdBridge;

public class QfqBannerAdView extends RelativeLayout {

    /**
     * Receives true when the banner is shown, and false when it is dismissed, fails, or could not
     * be created.
     */
    public interface LoadCallback {
        void onLoadResult(boolean success);
    }

    //banner 广告代码位
    public final String adCode;
    //banner 刷新间隔, 默认 30s
    public long intervalMillis;
    /**
     * Only loadAd posts to this handler, and it clears the queue before each post, so at most one
     * refresh is pending at a time.
     */
    public final Handler handler;
    public BannerAd2 bannerAd;
    /**
     * Uptime in milliseconds when the last request started; 0 means no request yet, which bypasses
     * the throttle in loadAd.
     */
    public long lastLoadTime;
    //生命周期监听(监听 ON_RESUME ON_PAUSE)
    public LifecycleEventObserver lifecycleObserver;
    public LoadCallback callback;

    public QfqBannerAdView(Context context) {
        this(context, null);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        handler = new Handler(Looper.getMainLooper());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        intervalMillis = typedArray.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30000);
        adCode = typedArray.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoadAd = typedArray.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        typedArray.recycle();

        // Auto-loading here returns quietly unless the context is a live FragmentActivity.
        if (autoLoadAd) {
            loadAd();
        }
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer stays null until loadAd first creates the banner, which registers it
        // itself; this re-adds it after a detach and reattach.
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        // Clearing the handler stops the self-reposting refresh loop, so no load runs after
        // detach.
        handler.removeCallbacksAndMessages(null);
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 生命周期变化时处理 banner 广告的加载
     *
     * @param lifecycleOwner 生命周期持有者
     * @param event          事件
     */
    private void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void loadAd() {

        long nowTime = SystemClock.uptimeMillis();
        // Too early: the retry is delayed by the remaining time. With interval 30000, last load
        // 10000 and now 25000, the delay is 30000 - 25000 + 10000 = 15000, so it fires at 40000.
        if (lastLoadTime != 0 && nowTime - lastLoadTime < intervalMillis) {
            //时间间隔不足, 添加新任务
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, intervalMillis - nowTime + lastLoadTime);
            return;
        }

        Context context = getContext();
        // Checked before the banner is created, so a finishing or non-Fragment activity never gets
        // an ad object or an observer.
        if (!(context instanceof FragmentActivity)
                || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            //页面销毁了不加载
            return;
        }
        if (bannerAd == null) {
            //第一次加载
            FragmentActivity activity = (FragmentActivity) context;
            int screenWidth = ScreenUtil.getScreenWidth(activity.getApplicationContext());
            QfqAdSlot adSlot = new QfqAdSlot.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(screenWidth, 0)
                    .userId(AdBridge.getAdSdkInfo())
                    .build();
            // The factory may yield null, which the next check reports to the callback as a
            // failure.
            bannerAd = BaseAd.getInstance().createBannerAd(adSlot, activity);

            if (lifecycleObserver == null) {
                //生命周期监听
                lifecycleObserver = (lifecycleOwner, event) -> onLifecycleChanged(lifecycleOwner, event);
                activity.getLifecycle().addObserver(lifecycleObserver);
            }
        }

        if (bannerAd == null) {
            //没有广告返回
            if (callback != null) {
                callback.onLoadResult(false);
            }
            return;
        }

        //加载广告
        lastLoadTime = SystemClock.uptimeMillis();

        //刷新前先销毁
        bannerAd.destroy();
        // The listener maps show to true, and dismiss or error to false; clicks are ignored.
        bannerAd.showBanner(this, new BannerAd2.BannerAdListener() {

            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onLoadResult(true);
                }
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdDismissed() {
                if (callback != null) {
                    callback.onLoadResult(false);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callback != null) {
                    callback.onLoadResult(false);
                }
            }
        });

        //广告发起请求后 发起下次刷新
        handler.removeCallbacksAndMessages(null);
        // Rescheduled whatever the outcome of this request, so refreshing continues until a pause
        // or a detach.
        handler.postDelayed(this::loadAd, intervalMillis);
    }
}
