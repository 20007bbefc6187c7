/*
 * Drives the main screen around ads, a floating wallet entrance and the charging state kept by
 * ChargingManager. onCreate registers with ChargingManager and adds a process-wide lifecycle
 * observer, and onDestroy undoes both. When the app goes to the background, a five-minute timer is
 * posted that turns charging off, and coming back cancels it or restores the state. After an ad
 * finishes, and only if the SDK started, it refreshes the float packet and pendant and picks the
 * wallet entrance from remote config. Interstitials around splash ads are gated by remote config
 * and two MMKV flags.
 */
package vip.qqf.charging;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.mmkv.MMKV;

import dog.cat.chargeairy.R;

import app.ads.SoftKeyboardObserver;
import app.callback.SplashAdListener;
import app.config.ConfigListener;
import app.config.RemoteConfigLoader;
import ad.device.AppFlags;
import app.reward.withdraw.WithdrawManager;

import app.ads.AdManager;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqImageUtil;
import vip.qqf.common_library.base.CommonBaseMainActivity;
import vip.qqf.common_library.view.QfqFloatPacketView;
import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import androidx.lifecycle.ProcessLifecycleOwner;
import ran6.ahhsx8.eywqxwv.storage.QfqWithdrawListModel;

public class MainActivity extends CommonBaseMainActivity {

    /**
     * Stays true until the first onResume; onForeground ignores process starts that come before
     * it.
     */
    private boolean firstOnResume = true;
    private QfqFloatPacketView floatPacketView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only by stopCharging and cleared on each background event or after a restore, so
     * onForeground can tell that the timer actually fired.
     */
    private boolean hasStopCharging = false;
    /**
     * A single instance is kept so removeCallbacks in onForeground matches the runnable posted in
     * onBackground.
     */
    private final Runnable stopChardingRunnable = () -> stopCharging();
    private SoftKeyboardObserver softKeyboardFixerForFullscreen;
    private SplashAdListener afterSplashCallback;
    private LifecycleObserver splashAdFinishObserver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onMainActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onMainActivityCreate(savedInstanceState);
        setAutoRefreshSettings(false);

        floatPacketView = findViewById(R.id.float_packet_view);
        floatPacketView.bindLifecycle(getLifecycle());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag only ever moves from true to false, which is what enables the foreground
        // handling.
        if (firstOnResume) {
            firstOnResume = false;
        }
    }


    @Override
    public void onAdFinished(int message) {
        super.onAdFinished(message);

        // Nothing below runs unless QfqManager finished initialising successfully.
        if (!QfqManager.getInstance().isInitSuccess()) {
            return;
        }

        floatPacketView.refreshFloatPacket();
        // The pendant is shown only when AppFlags.enabled is set and the user is either VIP or in
        // group "0"; a non-VIP user in group "1" gets false.
        WithdrawManager.setShowPendant(this, AppFlags.enabled && (UserState.isVip() || TextUtils.equals("0", UserState.getUserGroup())));
        setFloatEntranceView();

        WithdrawManager.checkFirstAward(this, false);
    }


    @Override
    public void onAdShow(String scene) {
        super.onAdShow(scene);

        //广告显示时判断是否显示插屏
        RemoteConfigLoader.fetchConfig(config -> {
            showInteractionOnAdShow(config);
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Sent before super.onCreate and only when the launching intent carries LAUNCH_APP as
        // true; a missing extra defaults to false.
        if (intent != null && intent.getBooleanExtra("LAUNCH_APP", false)) {
            QfqStatistics.create("resNotice").params("res_notice_event", "进入app").send();
        }
        super.onCreate(savedInstanceState);
        softKeyboardFixerForFullscreen = SoftKeyboardObserver.attach(this);
        observeSplashAdFinish();//监听广告关闭

        // Paired with unregister in onDestroy.
        ChargingManager.getInstance().register(this);
    }

    //开屏广告相关
    private void observeSplashAdFinish() {
        // Kept in a field so onDestroy can remove it, because the process lifecycle outlives this
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(splashAdFinishObserver = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                hasStopCharging = false;
                // 300000 ms is five minutes; if the app stays in the background that long,
                // stopCharging runs.
                mainHandler.postDelayed(stopChardingRunnable, 300000L);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                if (!firstOnResume) {//在首页onResume之前, 广告关闭监听没必要存在
                    // Adds the same lazily created listener from getAfterSplashCallback on each
                    // return to the foreground.
                    QfqSplashManager.getInstance().addListener(getAfterSplashCallback());
                    mainHandler.removeCallbacks(stopChardingRunnable);
                    if (hasStopCharging) {
                        // Re-applies the current isCharging value with true as the second argument
                        // after the timer had forced charging off; the flag is then reset.
                        ChargingManager.getInstance().setCharging(ChargingManager.getInstance().isCharging(), true);
                        hasStopCharging = false;
                    }
                }
            }
        });
    }

    private void stopCharging() {
        ChargingManager.getInstance().setCharging(false, false);
        hasStopCharging = true;
    }

    @Override
    public void onDestroy() {
        if (null != softKeyboardFixerForFullscreen) {
            softKeyboardFixerForFullscreen.detach();
        }
        ChargingManager.getInstance().unregister(this);
        // Without this removal the process-wide lifecycle would keep a reference to this destroyed
        // activity through the anonymous observer.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(splashAdFinishObserver);
        super.onDestroy();
    }

    //点击钱包图标
    private void openChips() {
        // Records setfragment_enter as "2" before opening the chips page.
        QfqStatistics.create("setfragment")
                .params("setfragment_enter", "2")
                .send();
        openChipsWeb();
    }


    /**
     * 展示主页浮层入口
     */
    private void setFloatEntranceView() {
        RemoteConfigLoader.fetchConfig(new ConfigListener() {
            @Override
            public void onConfigLoaded(ABTestConfig config) {
                // Only "receivecash" and "collectdebris" trigger an action; any other value,
                // including null, leaves the wallet icon untouched, since equals is called on the
                // literal.
                String floatEntrance = config.getFloatEntrance();
                if ("receivecash".equals(floatEntrance)) {
                    loadPendantData();
                } else if ("collectdebris".equals(floatEntrance)) {
                    collectDebris();
                }
            }
        });
    }


    /**
     * 碎片入口
     */
    private void collectDebris() {
        ImageView tvMoney = findViewById(R.id.iv_wallet);
        tvMoney.setVisibility(View.VISIBLE);
        QfqImageUtil.load(tvMoney, R.mipmap.collect_debris_icon);
        // Collect-debris mode: tapping the wallet icon opens the chips page rather than the
        // withdraw dialog.
        QfqFunctionUtil.setClickEvent(tvMoney, () -> openChips());
    }


    /**
     * 挂件
     */
    private void loadPendantData() {
        LiveData<QfqWithdrawListModel> liveData = WithdrawManager.observeWithdrawList();
        liveData.observe(this, new Observer<QfqWithdrawListModel>() {
            @Override
            public void onChanged(final QfqWithdrawListModel model) {
                // A null model or an empty list leaves the observer attached, so a later non-empty
                // emission can still set up the icon.
                if (model == null) {
                    return;
                }
                if (model.list == null || model.list.isEmpty()) {
                    return;
                }

                ImageView tvMoney = findViewById(R.id.iv_wallet);
                tvMoney.setVisibility(View.VISIBLE);
                QfqImageUtil.load(tvMoney, R.mipmap.pendant_icon);

                //点击打开提现列表
                QfqFunctionUtil.setClickEvent(tvMoney, () -> openWithdraw());

                // The observer removes itself after the first non-empty list, so the icon and
                // click handler are set up once per loadPendantData call.
                liveData.removeObserver(this);
            }

            //打开提现列表
            private void openWithdraw() {
                // Opens the wallet dialog with "挂件" as its source label.
                WithdrawManager.showWalletDialog(MainActivity.this, "挂件");
            }
        });
    }

    /**
     * 缓存开屏插屏
     */
    private void cacheSplashInteraction() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Both MMKV flags must be true; keys that were never written read as false, so nothing is
        // cached.
        if (mmkv.getBoolean("REQUEST_IS_FIRST_AWARD", false) && mmkv.getBoolean("IS_FIRST_AWARD", false)) {
            RemoteConfigLoader.fetchConfig(config -> {
                cacheInteraction(config);
            });
        }
    }

    /**
     * 开屏插屏
     */
    private void showSplashInteraction() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Same double-flag gate as cacheSplashInteraction, before the interstitial is loaded.
        if (mmkv.getBoolean("REQUEST_IS_FIRST_AWARD", false) && mmkv.getBoolean("IS_FIRST_AWARD", false)) {
            RemoteConfigLoader.fetchConfig(config -> {
                showInteraction(config);
            });
        }
    }

    /**
     * 显示开屏插屏
     */
    private void showInteractionOnAdShow(ABTestConfig config) {
        // Nothing is shown when config is null or the show-after-splash switch is off, or when
        // hide-after-signing is on and the auto popup has already been shown.
        if (config != null && config.isShowInteractionAfterSplash()) {
            if (config.isHideInteractionAfterSigning() && WithdrawManager.isAutoPopupShown()) {
                return;
            } else {
                AdManager.showInteraction(this, "after_splash_interaction");
            }
        }
    }

    /**
     * 显示插屏
     */
    private void showInteraction(ABTestConfig config) {
        if (config != null && config.isShowInteractionAfterSplash()) {
            if (config.isHideInteractionAfterSigning() && WithdrawManager.isAutoPopupShown()) {
                return;
            } else {
                // Same gating as above, but the ad goes through QfqAdLoaderUtil.loadInteraction
                // with 0 and false for the after_splash_interaction scene instead of AdManager.
                QfqAdLoaderUtil.loadInteraction(this, 0, "after_splash_interaction", false);
            }
        }
    }

    /**
     * 缓存开屏插屏
     */
    private void cacheInteraction(ABTestConfig config) {
        // Uses the same config gate and AdManager call as showInteractionOnAdShow.
        if (config != null && config.isShowInteractionAfterSplash()) {
            if (config.isHideInteractionAfterSigning() && WithdrawManager.isAutoPopupShown()) {
                return;
            } else {
                AdManager.showInteraction(this, "after_splash_interaction");
            }
        }
    }
    /**
     * Creates one listener on first call and returns it afterwards: a splash finish leads to
     * showSplashInteraction and a splash show leads to cacheSplashInteraction.
     */
    public SplashAdListener getAfterSplashCallback() {
        if (null == afterSplashCallback) {
            afterSplashCallback = new SplashAdListener() {
                @Override
                public void onAdFinished(int message) {
                    showSplashInteraction();
                }

                @Override
                public void onAdShow(String message) {
                    cacheSplashInteraction();
                }
            };
        }

        return afterSplashCallback;
    }

}
