/*
 * Base activity for the app's main screen. It keeps only a task-root instance, inflates the
 * subclass layout, hides the content container and registers itself with the splash manager as a
 * listener. The splash callbacks (onAdShow, onAdFinished) add the pager to the container and make
 * it visible. They then turn on tab-click interstitial counting, the optional install-suggestion
 * loop and share-code binding. A main-thread Handler runs a home-settings refresh every 60
 * seconds, and refreshSettingTime and passTime keep that period across pause and resume.
 * onActivityResult handles the same request code passed to fetchHomeSetting and starts the
 * newcomer reward flow, and an "EXIT_APP" broadcast finishes the activity.
 */
package ran6.ahhsx8.eywqxwv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import ran6.ahhsx8.eywqxwv.splash.base_abstract.QfqBaseSplashActivity;
import ran6.ahhsx8.eywqxwv.storage.QfqBaseDataModel;
import ran6.ahhsx8.eywqxwv.storage.QfqHomeSettingModel;
import ran6.ahhsx8.eywqxwv.storage.app.ThreeDayNoInstallListItemModel;
import ran6.ahhsx8.eywqxwv.storage.app.ThreeDayNoInstallListModel;
import ran6.ahhsx8.eywqxwv.user.QfqCheckInDialog;
import ran6.ahhsx8.eywqxwv.user.VideoRewardTempActivity;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;
import ran6.ahhsx8.eywqxwv.view.QfqPager;

import app.ads.PackageUtil;
import app.ads.AppUtil;
import app.ads.ToastUtil;
import app.ads.HelpNavigator;
import app.callback.SplashAdListener;
import app.config.RemoteConfigLoader;
import app.user.center.UserCenterViewModel;
import app.user.center.ApiUrls;
import app.reward.dialog.RewardDialogInfo;
import app.webview.config.WebViewConfig;
import ran6.ahhsx8.eywqxwv.loader.AdLoader;

import ad.sdk.core.api.BaseAd;
import adsdk.common.core.base.bridge.model.AppInstallInfo;
import app.ad.bridge.AdBridge;
import app.ad.bridge.UpdateRegistry;
import app.ad.bridge.AdActions;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.common.utils.QfqPreferencesUtil;
import vip.qqf.common.utils.QfqStringUtil;

/**
 * Subclasses supply getLayoutId and may override the hooks loadTabInteractionAd,
 * needLoadThreeDayNoInstallList and shouldCheckRisk, which do nothing or return false here.
 */
public abstract class QfqBaseMainActivity extends AppCompatActivity implements SplashAdListener {

    private static final String TAG = QfqBaseMainActivity.class.getSimpleName();
    /**
     * Null until initPager runs from a splash callback, so getCurModule and switchTab check it
     * before use.
     */
    public QfqPager qfqPager;
    /**
     * The first child of android.R.id.content when that child is a ViewGroup, otherwise the
     * content view itself. It stays invisible until onAdLoaded.
     */
    private ViewGroup container;
    /**
     * Set by onAdFinished, and onPagerShow does nothing until it is true.
     */
    private boolean isAdFinished;
    /**
     * Makes onPagerShow run its body once. onResume starts the refresh timer and withdraw loading
     * only after this is true.
     */
    private boolean isPagerShow;
    private long exitTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True between onAdShow and onAdFinished, so onAdFinished does not call onAdLoaded a second
     * time after onAdShow already did.
     */
    private boolean isAdOnShow;
    /**
     * Lets onResume tell the first resume after creation from a later return to the screen.
     */
    private boolean firstOnResume = true;
    /**
     * Time of the last settings refresh in milliseconds. A value of 0 makes the next
     * startRefreshRunnable fire with no delay.
     */
    private long refreshSettingTime;
    /**
     * Milliseconds of the current 60-second cycle that had already elapsed when the activity was
     * paused.
     */
    private long passTime;
    private Runnable refreshSettingRunnable;
    private static final int REQ_HOME_SETTINGS = 70;
    /**
     * Created once, on the first non-empty install-list response, and posted again on every later
     * cycle.
     */
    private Runnable installAppRunnable;
    private List<ThreeDayNoInstallListItemModel> notInstallAppList;
    /**
     * Counts tab selections toward the interstitial interval and is reset to 0 when the interval
     * is reached.
     */
    private int clickTabTimes;
    /**
     * Stays null if onCreate returned early for a non-root instance, so onDestroy skips
     * unregistering.
     */
    private FinishBroadcast finishBroadcast;

    // 是否自动去请求接口
    private boolean autoRefreshSettings = true;

    /**
     * Turning this off only removes a pending refresh. onResume checks the flag before it
     * schedules a new one.
     */
    public void setAutoRefreshSettings(boolean auto) {
        autoRefreshSettings = auto;
        if (autoRefreshSettings) {
            startRefreshRunnable();
        } else {
            clearRefreshRunnable();
        }
    }

    public void showQfqWelcomeAndSignIn() {
        setAutoRefreshSettings(true);
    }

    private void clearRefreshRunnable() {
        if (refreshSettingRunnable != null) mHandler.removeCallbacks(refreshSettingRunnable);
    }

    /**
     * Removes any pending run first, so repeated calls never queue two refreshes.
     */
    private void startRefreshRunnable() {
        clearRefreshRunnable();
        if (refreshSettingRunnable == null) {
            refreshSettingRunnable = this::refreshSettings;
        }
        // For example, if the last refresh was at T and the activity was paused 45000 ms later,
        // passTime is 45000 and the delay on resume is 15000. With no refresh yet, or after
        // passTime passes 60000, the delay is 0.
        long delay = refreshSettingTime != 0 ? Math.max(0, 60000 - passTime) : 0;
        mHandler.postDelayed(refreshSettingRunnable, delay);
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果当前Activity不是任务栈中的根Activity，则关闭该Activity
        if (!isTaskRoot()) {
            finish();
            return;
        }
        onMainActivityCreate(savedInstanceState); // 调用主Activity创建方法
    }

    private void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter("EXIT_APP");
        // Registered as not exported, so only broadcasts from this app can finish the activity.
        ContextCompat.registerReceiver(this, finishBroadcast = new FinishBroadcast(this), intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void onMainActivityCreate(@Nullable Bundle savedInstanceState) {
        // 设置Activity的内容视图为主布局
        setContentView(getLayoutId());
        // 获取Activity的根视图内容
        ViewGroup contentView = findViewById(android.R.id.content);
        // Takes the inflated root layout as the container when there is one, so the pager is added
        // inside the subclass layout.
        if (contentView.getChildCount() > 0) {
            View child = contentView.getChildAt(0);
            if (child instanceof ViewGroup) container = (ViewGroup) child;
        }
        if (container == null) container = contentView; // 默认内容视图容器
        // Splash starts before the content is hidden. The content stays invisible until a splash
        // callback calls onAdLoaded.
        loadingSplash(); // 加载启动广告
        container.setVisibility(View.INVISIBLE); // 隐藏内容视图
        registerFinishReceiver();
    }

    /**
     * Can run again from onResume, which adds this activity as a listener once more.
     */
    public void loadingSplash() {
        QfqSplashManager.getInstance().addListener(this);
        QfqSplashManager.start(this);
    }

    private void unregisterFinishReceiver() {
        if (finishBroadcast != null) unregisterReceiver(finishBroadcast);
    }

    @Override
    public void onDestroy() {
        // 注销广播并移除回调
        unregisterFinishReceiver();
        // Stops the install-suggestion loop. The settings refresh was already removed in onPause.
        if (installAppRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(installAppRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles request code 70 with RESULT_OK and extras. For example, count 1.5 and unit
        // "x" show "+1.5x" right away (with the default locale's decimal mark), and the reward
        // video follows 2000 ms later.
        if (requestCode == REQ_HOME_SETTINGS && resultCode == RESULT_OK && data != null) {
            float count = data.getFloatExtra("count", 0);
            String unit = data.getStringExtra("unit");
            mHandler.postDelayed(() -> showNewcomerRewardAd(count, unit), 2000);
            Intent intent = new Intent(this, VideoRewardTempActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("data", String.format(Locale.getDefault(), "+%.1f%s", count, unit));
            startActivity(intent);
            QfqCheckInDialog.cacheCheckinFeed(this);
        }
    }

    /**
     * Runs from onAdShow, or from onAdFinished when no splash ad was shown. initPager removes a
     * pager it added earlier before adding a new one.
     */
    public void onAdLoaded() {
        // 初始化页面
        initPager();
        // 显示内容视图
        container.setVisibility(View.VISIBLE);
        // 设置容器背景透明
        container.post(this::setTransparentBackground);
        // 最后开始广告预加载
        AdLoader.getInstance().preload(this, false);
    }

    @Override
    public void onAdFinished(int adType) {
        // Order matters: the pager must exist before onPagerShow and the tab listener below use
        // it.
        if (!isAdOnShow) onAdLoaded(); // 广告加载完成
        isAdOnShow = false; // 广告播放完成
        isAdFinished = true;
        if (qfqPager != null) {
            // If the pager already has pages, this counts as the page being shown. Otherwise
            // onPagerReady calls onPagerShow later.
            if (qfqPager.getPageSize() > 0) onPagerShow();
            qfqPager.setOnTabSelectedListener(this::handleTabSelected);
        }

        if (needLoadThreeDayNoInstallList()) getThreeDayNoInstallList();
        mHandler.postDelayed(this::initQfqManager, 200);
        if (shouldCheckRisk()) { // 风控检查
            // Runs only when a subclass overrides shouldCheckRisk to return true.
            BaseAd.getRiskService().verifyAndShowRisk(getApplicationContext(), "YOUR_RISK_APP_KEY");
        }
    }

    @Override
    public void onAdShow(String adUnitId) {
        isAdOnShow = true;
        onAdLoaded();
    }

    /**
     * Tab 选中回调
     */
    private void handleTabSelected(int index) {
        KeyboardUtils.hideSoftInput(this);
        // The interstitial config is fetched only when the report bridge says a reward turn is
        // available. The count itself is kept in onTabClickConfig.
        if (UpdateRegistry.getDefaultReport().hasRewardTurn()) { // 请求弹插屏
            RemoteConfigLoader.fetchConfig(this::onTabClickConfig);
        }
    }

    private void onTabClickConfig(ABTestConfig config) {
        //检查是否需要展示插屏广告
        if (config != null) {
            // For example, with an interval of 3, the first and second selections only count and
            // the third resets the counter and calls loadTabInteractionAd. A null config or an
            // interval of 0 or less leaves the counter unchanged.
            int count = config.getTabClickInterval();
            if (count > 0) {
                clickTabTimes++;
                if (clickTabTimes >= count) {
                    clickTabTimes = 0;
                    loadTabInteractionAd();
                }
            }
        }
    }

    /**
     * Empty hook that subclasses fill in to show the tab interstitial.
     */
    public void loadTabInteractionAd() {
    }

    private void initPager() {
        // 添加QfqPager到容器
        qfqPager = new QfqPager(this);

        int count = container.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                if (child instanceof QfqPager) container.removeViewAt(i);
            }
        }
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        qfqPager.setLayoutParams(layoutParams);
        container.addView(qfqPager);
        // The pager is only initialised when QfqManager reports ready through onPagerReady.
        QfqManager.getInstance().addCallback(this::onPagerReady);
    }

    private void onPagerReady(boolean ready) {
        // A callback with false leaves the pager added but empty.
        if (ready) {
            UserCenterViewModel.getInstance().buildMenu(this);
            qfqPager.init(this);
            onPagerShow();
        }
    }

    public void onPagerShow() { // 用户从启动页进入主页
        // Reached from both onAdFinished and onPagerReady. It fires on whichever call comes when
        // isAdFinished is already true, and only once.
        if (isAdFinished && !isPagerShow) {
            isPagerShow = true;

            QfqPreferencesUtil.putBoolean(
                    getApplicationContext(), "app_first_show",
                    false);
            QfqStatistics.create("app_init_w")
                    .params("init_state_w", "进入主页展示")
                    .send();
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a press at 0 ms shows the toast and one at 800 ms sends the task to the
        // background. A press at 1500 ms shows the toast again. The activity is never finished
        // here.
        if (System.currentTimeMillis() - exitTime > 1000) {
            ToastUtil.showToast(this, "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    private void setTransparentBackground() {
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent ARGB, so the window background no longer draws behind
            // the pager.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    public IQfqModule getCurModule() {
        if (qfqPager != null) {
            // Returns the module of the page that is selected now, or null before the pager
            // exists.
            return qfqPager.getModule(qfqPager.getCurPageIndex());
        }
        return null;
    }

    /**
     * Each run restarts the 60-second cycle: passTime is cleared, the time is stamped and the next
     * run is scheduled.
     */
    private void refreshSettings() {
        UserCenterViewModel.getInstance().fetchHomeSetting(this, REQ_HOME_SETTINGS);
        passTime = 0;
        refreshSettingTime = System.currentTimeMillis();
        startRefreshRunnable();
    }

    private void showNewcomerRewardAd(float count, String unit) {
        QfqHomeSettingModel settings = UserCenterViewModel.getInstance().getHomeSettingLiveData().getValue();
        // With no-video-for-newcomer set, the reward is posted at once. Otherwise a full-screen ad
        // ("np_fullscreen") or a reward ad ("np_reward") plays first, and null settings choose the
        // reward ad.
        if (settings != null && settings.isNoVideo4NewCommer()) {
            postNewcomerReward(count, unit);
        } else {
            boolean showDefault = settings != null && settings.isShowFullScreenVideo();
            String code = showDefault ? "np_fullscreen" : "np_reward";
            QfqAdLoaderUtil.loadVideoAdByType(this, showDefault, code, false, (b, s) -> {
                if (b) {
                    postNewcomerReward(count, unit);
                } else {
                    // On ad failure only the loading flag is cleared, so no reward request is
                    // sent.
                    UserCenterViewModel.getInstance().loadingDone.setValue(true);
                }
            });
        }
    }

    public void postNewcomerReward(float count, String unit) {
        QfqHttpUtil util = QfqHttpUtil.emptyPost();
        util.setBaseUrl(ApiUrls.getApiBaseUrl());
        util.setPath("Home/DoFirst");
        util.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // Clearing this after success or failure makes the next startRefreshRunnable
                // refresh settings at once.
                refreshSettingTime = 0;
            }

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                int coin = 0;
                try {
                    // If the response has no "coin" key, the exception is caught and 0 is
                    // reported.
                    coin = response.getInt("coin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 上报统计
                QfqStatistics.create("npWindows")
                        .params("gold_number", coin)
                        .params("first_time", QfqPreferencesUtil.getBoolean(
                                QfqBaseMainActivity.this,
                                "is_first_show_newcomer_reward_dialog",
                                true))
                        .params("np_event", "新人礼完成").send();
                RewardDialogInfo rewardDialogInfo = new RewardDialogInfo();
                rewardDialogInfo.setTitle("新人奖励");
                rewardDialogInfo.setAdCode("np_feed");
                rewardDialogInfo.setTime(3);
                rewardDialogInfo.setCloseData("inherit");
                rewardDialogInfo.setVisible(true);
                rewardDialogInfo.setRewardCount(String.format(Locale.getDefault(), "%.1f", count));
                rewardDialogInfo.setRewardUnit(unit);
                rewardDialogInfo.setNoCache(true);
                // The dialog shows count with one decimal, such as "2.0" for 2, and clears the
                // loading flag when it closes.
                QfqAdLoaderUtil.showPopWindowWithParams(QfqBaseMainActivity.this, "newcomer", rewardDialogInfo, msg -> {
                    UserCenterViewModel.getInstance().loadingDone.setValue(true);
                });
                // Set only after a successful request.
                MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                UserCenterViewModel.getInstance().loadingDone.setValue(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        clearRefreshRunnable();
        // Adds the time since the last refresh, which startRefreshRunnable later subtracts from
        // 60000.
        passTime += System.currentTimeMillis() - refreshSettingTime;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user comes back while the container is still hidden, splash starts again unless
        // QfqBaseSplashActivity.isOnCreate is set.
        if (!firstOnResume && container != null && container.getVisibility() != View.VISIBLE) {
            if (!QfqBaseSplashActivity.isOnCreate) loadingSplash();
        }
        firstOnResume = false;
        if (isPagerShow) {
            if (autoRefreshSettings) startRefreshRunnable();
            UserCenterViewModel.getInstance().loadWithdrawData();
        }
    }

    private void initQfqManager() {
        QfqManager.getInstance().bindShareCode(getApplicationContext());
    }

    public void getThreeDayNoInstallList() {
        // Returns without a request once the activity is finishing, which also ends the retry
        // chain.
        if (isDestroyed() || isFinishing()) return;
        UpdateRegistry.getDefaultReport().postRequest(null, "GetThreeDayNoInstallList", null, new AdActions.Callback() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    QfqBaseDataModel<ThreeDayNoInstallListModel>
                            model = QfqStringUtil.fromJson(response != null ?
                                    response.toString() : null,
                            new TypeToken<QfqBaseDataModel<ThreeDayNoInstallListModel>>() {
                            }.getType());
                    if (model != null && model.status == 0 && model.model != null) {
                        List<ThreeDayNoInstallListItemModel> responseList;
                        int awakenTime;//唤醒时间,单位秒
                        int delay;//延迟时间,单位毫秒
                        responseList = model.model.list;
                        awakenTime = model.model.awakenSeconds;
                        // A value of 0 falls back to 180 seconds, giving a delay of 180000 ms
                        // between cycles.
                        if (awakenTime == 0) {
                            awakenTime = 180;
                            model.model.awakenSeconds = awakenTime;
                        }
                        delay = awakenTime * 1000;
                        if (responseList != null && !responseList.isEmpty()) {
                            // Goes backwards so removing an installed package does not shift items
                            // that have not been checked yet.
                            for (int i = responseList.size() - 1; i >= 0; i--) { //清理已安装的包
                                if (PackageUtil.isPackageInstalled(getApplicationContext(),
                                        responseList.get(i).Package)) {
                                    responseList.remove(i);
                                }
                            }
                            if (responseList.size() > 0) {
                                if (notInstallAppList == null) notInstallAppList = new ArrayList<>();
                                notInstallAppList.clear();
                                notInstallAppList.addAll(responseList);
                                if (installAppRunnable == null) {
                                    // The lambda keeps the delay from the response that created
                                    // it, so later cycles reuse that delay even if awakenSeconds
                                    // changes.
                                    installAppRunnable = () -> tryInstallApps(delay);
                                }
                                mHandler.postDelayed(installAppRunnable, delay);
                                //开始执行延迟任务
                            }
                        }
                        // With nothing left to suggest, the whole request runs again after the
                        // same delay.
                        if (notInstallAppList == null || notInstallAppList.isEmpty()) {
                            mHandler.postDelayed(this::retryNotInstallList, delay);
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }

            private void tryInstallApps(int delay) {
                if (isDestroyed() || isFinishing()) return;
                // While the app is in the background, the cycle is only postponed by one delay.
                if (AppUtil.isAppForeground(getApplicationContext())) {
                    try {
                        boolean find = false;
                        // Each item visited is removed, and the loop stops after the first package
                        // that is not installed. For example, with [A installed, B not installed,
                        // C], A and B are removed, B is offered and C waits for the next cycle.
                        for (Iterator<ThreeDayNoInstallListItemModel> iterator = notInstallAppList.iterator(); iterator.hasNext() && !find; ) {
                            ThreeDayNoInstallListItemModel item = iterator.next();
                            find = !PackageUtil.isPackageInstalled(getApplicationContext(),
                                    item.Package);
                            if (find) {
                                find = true;
                                AppInstallInfo info = new AppInstallInfo();
                                info.name = item.Name;
                                info.fileAddress = item.File_Address;
                                info.packageName = item.Package;
                                AdBridge.loadRewardAd(QfqBaseMainActivity.this, info, this::onInstallDialogResult);
                            }
                            iterator.remove();
                        }
                        // If no candidate is found, the list is now empty and a fresh list is
                        // requested.
                        if (!find && notInstallAppList.isEmpty()) {
                            mHandler.postDelayed(this::refreshNotInstallList, delay);
                        } else {
                            mHandler.postDelayed(installAppRunnable, delay);
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    mHandler.postDelayed(installAppRunnable, delay);
                }
            }

            private void retryNotInstallList() {
                getThreeDayNoInstallList();
            }

            private void refreshNotInstallList() {
                getThreeDayNoInstallList();
            }

            private void onInstallDialogResult(int resultCode) {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful install dialog cancels the waiting run and offers the next
                    // package right away.
                    mHandler.removeCallbacks(installAppRunnable);
                    mHandler.post(installAppRunnable);
                }
            }
        });
    }

    public static class FinishBroadcast extends BroadcastReceiver {
        /**
         * A weak reference, so the registered receiver does not keep a destroyed activity in
         * memory.
         */
        public final WeakReference<Activity> activityRef;

        public FinishBroadcast(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "EXIT_APP".equals(intent.getAction())) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                    // Passing 0 and 0 removes the exit animation.
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    public boolean switchTab(String data) {
        if (qfqPager != null) {
            int index = qfqPager.findModulePosition(data);
            // Positions from 0 up to getPageSize() - 1 switch the tab. Any other result falls
            // through to the web pages below.
            if (index >= 0 && index < qfqPager.getPageSize()) {
                qfqPager.setCurPage(index);
                return true;
            }
        }
        // Subtitle carries the page URL. An unknown key leaves it empty and the method returns
        // false.
        WebViewConfig config = new WebViewConfig();
        if ("qfq_web_lucky_turntable".equals(data)) {
            config.setSubtitle(ApiUrls.getWeb3BaseUrl() + "game/turntable");
            config.setStatusBarColor("#ffffff");
            config.setHasRefresh(false);
        } else if ("qfq_web_scrapcard".equals(data)) {
            config.setTitle("刮刮卡");
            config.setSubtitle(ApiUrls.getWeb3BaseUrl() + "game/scratchcard");
            config.setStatusBarColor("#f76a1a");
            config.setHasRefresh(false);
        } else if ("qfq_web_idiom".equals(data)) {
            config.setTitle("猜成语");
            config.setSubtitle(ApiUrls.getWeb3BaseUrl() + "game/idiom");
            config.setStatusBarColor("#4e01d3");
            config.setHasRefresh(false);
        }
        if (!TextUtils.isEmpty(config.getSubtitle())) {
            HelpNavigator.openWebPage(this, config);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Hook: returning true makes onAdFinished start the install-suggestion loop.
     */
    public boolean needLoadThreeDayNoInstallList() {
        return false;
    }

    /**
     * Hook: returning true makes onAdFinished run the risk verification.
     */
    public boolean shouldCheckRisk() {
        return false;
    }
}
