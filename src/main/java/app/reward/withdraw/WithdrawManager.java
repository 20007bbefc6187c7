/*
 * Drives the withdraw and reward popups from server state and shares the results through static
 * fields. checkFirstAward queries award status, stores the first-award result in MMKV and copies
 * the sign-in status into autoPopupShown. It then opens the newcomer dialog, the check-in dialog
 * or a post-splash interstitial, and also starts a withdraw-list fetch. That list is cached in
 * withdrawListLiveData, which showWithdrawDialog reads; with no cached entries it opens the
 * cash-out page, or nothing for automatic popups. The entry points consult the risk gate before
 * opening any page.
 */
package app.reward.withdraw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;
import java.util.Map;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.storage.QfqWithdrawListModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.ads.HelpNavigator;
import app.config.RemoteConfigLoader;

import app.common.util.RiskGate;

import app.ad.bridge.AdBridge;

import vip.qqf.common_library.reward.QfqCheckInRewardV2Dialog;
import vip.qqf.common_library.reward.QfqNewcomerRewardV2Dialog;
import vip.qqf.common_library.reward.QfqWalletDialog;

/**
 * 兑付管理器
 */
public class WithdrawManager {
    /**
     * Shared cache of the last successfully loaded withdraw list. It is null until the first
     * success and is replaced only on a later successful fetch.
     */
    public static final MutableLiveData<QfqWithdrawListModel> withdrawListLiveData = new MutableLiveData<>();
    /**
     * Holds the latest hasSignAward value received in checkFirstAward, or whatever a setter last
     * stored. It is false until one of these runs.
     */
    public static boolean autoPopupShown = false;

    // 获取 baseUrl
    public static String getBaseUrl() {
        return QfqManager.getInstance().getConfig().isBeta() ?
                "http://test-b.api.example/" :
                "https://api.example/";
    }

    // 安全跳转
    public static void startActivitySafely(Context context, Intent intent) {
        // A null context returns before the risk gate is consulted.
        if (context == null) return;

        if (RiskGate.openRiskPageIfPassed(context)) {
            return;
        }

        // 非 Activity 上下文启动页面需要新任务栈
        if (!(context instanceof Activity)) {
            // Without this flag, starting an activity from a non-Activity context throws an
            // AndroidRuntimeException.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    // 获取 Getter
    public static MutableLiveData<QfqWithdrawListModel> getWithdrawListLiveData() {
        return withdrawListLiveData;
    }

    public static boolean isAutoPopupShown() {
        return autoPopupShown;
    }

    public static LiveData<QfqWithdrawListModel> observeWithdrawList() {
        return withdrawListLiveData;
    }

    // 是否显示提现挂件（首页 iv_wallet）
    public static boolean showPendant;

    public static void setShowPendant(Activity activity, boolean show) {
        showPendant = show;
    }

    public static void setAutoPopupShown(boolean shown) {
        autoPopupShown = shown;
    }

    /**
     * Works like setAutoPopupShown but returns the value passed in, so it can be used inline.
     */
    public static boolean updateAutoPopupShown(boolean shown) {
        autoPopupShown = shown;
        return shown;
    }

    /**
     * 检查首金奖励与签到状态
     */
    public static void checkFirstAward(final Context context, final boolean forceNewcomerReward) {
        if (RiskGate.openRiskPageIfPassed(context)) {
            return;
        }

        // The withdraw-list refresh at the end of this method is sent right after this request,
        // without waiting for its answer.
        QfqHttpUtil util = QfqHttpUtil.emptyPost();
        util.setBaseUrl(getBaseUrl());
        util.setPath("api/hong-bao-withdraw/is-award");
        // The response is parsed as a raw Map, so each lookup below returns null when its key is
        // absent.
        util.execute(new QfqHttpUtil.JsonCallback<Map<String, Boolean>>((Type) Map.class) {
            @Override
            public void onSuccess(Map<String, Boolean> data) {
                super.onSuccess(data);
                Boolean isAward = data.get("hasFirstAward");
                Boolean hasSignAward = data.get("hasSignAward");
                Boolean isSupportSign = data.get("isSupportSign");
                if (isAward != null) {
                    // REQUEST_IS_FIRST_AWARD records that the server answered, kept separate from
                    // the answer itself in IS_FIRST_AWARD.
                    MMKV.defaultMMKV().encode("REQUEST_IS_FIRST_AWARD", true);
                    MMKV.defaultMMKV().encode("IS_FIRST_AWARD", isAward);
                }
                if (hasSignAward != null) {
                    updateAutoPopupShown(hasSignAward);
                }
                // When ad permission is present, it overrides the server and sets sign-in support
                // to false, which suppresses the check-in dialog below.
                isSupportSign = AdBridge.hasAdPermission() ? false: isSupportSign;
                // Only an explicit false opens the newcomer dialog; a missing hasFirstAward falls
                // through to the else branch, the same as true.
                if (isAward != null && !isAward) {
                    if (context == null) return;
                    Intent intent = new Intent(context, QfqNewcomerRewardV2Dialog.class);
                    intent.putExtra("hasSignAward", hasSignAward);
                    intent.putExtra("isSupportSign", isSupportSign);
                    intent.putExtra("forceNewcomerReward", forceNewcomerReward);
                    startActivitySafely(context, intent);
                } else {
                    if (context instanceof Activity) {
                        // The interstitial is considered only for an Activity context and only
                        // when remote config enables it after splash. A null config shows nothing.
                        RemoteConfigLoader.fetchConfig(response -> {
                            if (response != null && response.isShowInteractionAfterSplash()) {
                                // 已签到且配置为签到后隐藏时，不展示开屏后插屏
                                if (response.isHideInteractionAfterSigning() && isAutoPopupShown()) return;
                                QfqAdLoaderUtil.loadInteraction(
                                        (Activity) context,0 ,
                                        "after_splash_interaction",
                                        false
                                );
                            }
                        });
                    }
                    // For example, hasFirstAward true, isSupportSign true and hasSignAward false
                    // open the check-in dialog, possibly alongside the interstitial. A null in
                    // either sign flag skips the dialog.
                    if (isSupportSign != null && isSupportSign) {
                        if (hasSignAward != null && !hasSignAward) {
                            startActivitySafely(context, new Intent(context, QfqCheckInRewardV2Dialog.class));
                            return;
                        }
                    }
                }
            }
        });
        // 获取兑付列表
        refreshWithdrawList();
    }

    /**
     * 刷新兑付列表
     */
    public static void refreshWithdrawList() {
        fetchWithdrawList(null);
    }

    /**
     * 加载兑付列表
     * 
     * @param callback 加载完成后的回调，可为 null
     */
    public static void fetchWithdrawList(final WithdrawListCallback callback) {
        QfqHttpUtil util = QfqHttpUtil.get(getBaseUrl(), "api/hong-bao-withdraw/withdraw-list");
        QfqHttpUtil.JsonCallback<QfqWithdrawListModel> callbackHolder = new QfqHttpUtil.JsonCallback<QfqWithdrawListModel>(QfqWithdrawListModel.class) {
            @Override
            public void onSuccess(QfqWithdrawListModel data) {
                super.onSuccess(data);
                // Only a successful response replaces the cached list; a failed request keeps the
                // previous one.
                withdrawListLiveData.setValue(data);
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                if (callback != null) {
                    // Reads the cache rather than the response, so after a failed request the
                    // callback gets the previous list, or null if none was ever loaded.
                    QfqWithdrawListModel data = withdrawListLiveData.getValue();
                    callback.onWithdrawListLoaded(data);
                }
            }
        };
        util.execute(callbackHolder);
    }

    /**
     * 显示钱包提现
     * @param statistics 提现入口统计
     */
    public static void showWalletDialog(Context context, String statistics) {
        showWithdrawDialog(context, statistics, false);
    }

    /**
     * 显示兑付弹窗
     * @param autoShow 是否自动弹出
     */
    public static void showWithdrawDialog(Context context, String statistics,boolean autoShow) {
        if (RiskGate.openRiskPageIfPassed(context)) {
            return;
        }

        QfqWithdrawListModel data = withdrawListLiveData.getValue();
        // A missing or empty cache never triggers the remote-config fetch. Manual calls go to the
        // cash-out page, and automatic ones do nothing.
        if (data == null || data.list == null || data.list.isEmpty()) {
            if(autoShow) return;
            if (context instanceof Activity) {
                HelpNavigator.openCashout((Activity) context);
            }
            return;
        }
        // 获取提现配置,是否有原生提现
        RemoteConfigLoader.fetchConfig(config -> {
            // A null config counts as native withdraw, so a failed config fetch still opens the
            // wallet dialog.
            boolean isApp = config == null || config.isNativeWithdraw();
            // 原生提现：打开钱包弹窗
            if (isApp) {
                Intent intent = new Intent(context, QfqWalletDialog.class);
                // The entry label travels as the STATISTICS extra; the automatic guide popup
                // passes its own fixed label here.
                intent.putExtra("STATISTICS", statistics);
                startActivitySafely(context, intent);
            } else {
                // 跳转
                if (context instanceof Activity) {
                    // With a non-Activity context, this branch opens nothing.
                    HelpNavigator.openCashout((Activity) context);
                }
            }
        });
    }

    /**
     * 新手引导阶段自动显示兑付
     */
    public static void showGuideIfNeeded(Context context) {
        if (context == null) return;
        // Defaults to 1 when the key is absent, so a fresh install counts as the first step.
        int step = MMKV.defaultMMKV().decodeInt("GUIDE_STEP_COUNT", 1);
        // 引导步骤为 1 或 2 时自动弹出
        if (step == 1 || step == 2) {
            // autoShow is true, so nothing appears unless the withdraw list has already been
            // cached, for example by the refresh that checkFirstAward starts.
            showWithdrawDialog(context, "自动弹出", true);
        }
    }
}
