/*
 * Exposes withdrawal, settings, web and chips actions to JavaScript in a WebView, and turns each
 * call into work run on an Activity through runOnActivity. The main withdrawal path starts at
 * withdrawCheck, which asks the server about the WeChat binding. The answer leads either to the
 * binding flow or to a tips screen whose listener plays a full-screen video. Only a shown video
 * leads to the withdraw request and its result toast. Each step reports a withdrawDlg statistics
 * event through trackWithdrawEvent, and both requests share the base URL from getApiBaseUrl.
 */
package app.withdraw.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import java.util.Locale;

import org.json.JSONObject;

import app.ads.ActivityLauncher;
import app.ads.ToastUtil;
import app.ad.bridge.AdBridge;
import app.lucky.chips.ChipManager;
import app.reward.withdraw.WithdrawManager;
import app.callback.SplashAdListener;
import app.web.bridge.WebJsBridge;
import app.wechat.WechatBindHelper;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.sdk.QfqManager;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import vip.qqf.common.QfqStatistics;
import vip.qqf.common_library.base.CommonBaseMainActivity;
import vip.qqf.common_library.reward.QfqWithdrawTipsDialog;
import vip.qqf.common_library.reward.QfqWithdrawVideoTipsActivity;
import vip.qqf.common_library.setting.SettingActivity;
import vip.qqf.common_library.web.MyCommonWebActivity;

public class WithdrawJsBridge extends WebJsBridge {

    public WithdrawJsBridge(Activity activity) {
        super(activity);
    }

    /**
     * Fragment variant that also passes the hosting fragment to WebJsBridge.
     */
    public WithdrawJsBridge(Activity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @JavascriptInterface
    public void navToWithdraw() {
        // Same as navToWithdrawV2 with no source, so the wallet dialog gets the default web-click
        // label.
        navToWithdrawV2(null);
    }

    @JavascriptInterface
    public void navToWithdrawV2(String source) {
        // A null or empty source falls back to the default label, so the wallet dialog always
        // receives a non-empty source.
        String src = TextUtils.isEmpty(source) ? "网页点击提现" : source;
        runOnActivity(activity -> WithdrawManager.showWalletDialog(activity, src));
    }

    @JavascriptInterface
    public void gotoSetting() {
        runOnActivity(activity -> activity.startActivity(new Intent(activity, SettingActivity.class)));
    }

    @Override
    @JavascriptInterface
    public void openInnerWeb(String url, String pageConfig) {
        // Overrides the parent to open MyCommonWebActivity and mark the launch with fromweb set to
        // true. The page config extra is added only when it is non-empty.
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, MyCommonWebActivity.class);
            intent.putExtra("ext_webView_from_url", url);
            if (!TextUtils.isEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            intent.putExtra("fromweb", true);
            ActivityLauncher.startActivity(activity, intent);
        });
    }

    @JavascriptInterface
    public void navToWithdrawTips(int thatAction) {
        // thatAction is passed unchanged to QfqWithdrawTipsDialog.open.
        runOnActivity(activity -> QfqWithdrawTipsDialog.open(activity, thatAction));
    }

    @JavascriptInterface
    public void showChips() {
        // Defers to navigateToChips with the Activity supplied by runOnActivity.
        runOnActivity(this::navigateToChips);
    }

    private void navigateToChips(Activity activity) {
        // Only the main activity can switch to the chips tab, so other activities get the dialog
        // with a null callback and no tab switch.
        if (activity instanceof CommonBaseMainActivity) {
            CommonBaseMainActivity mainActivity = (CommonBaseMainActivity) activity;
            // While the splash ad is still showing, the dialog waits for the splash manager's
            // finished callback; onAdShow is ignored.
            if (!mainActivity.isSplashAdFinished()) {
                // 开屏广告结束后再打开
                QfqSplashManager.getInstance().addListener(new SplashAdListener() {
                    @Override
                    public void onAdShow(String s) {
                    }

                    @Override
                    public void onAdFinished(int i) {
                        showChipsDialog(mainActivity);
                    }
                });
            } else {
                showChipsDialog(mainActivity);
            }
        } else {
            runOnActivity(activity1 -> ChipManager.showChipsDialog(activity, null));
        }
    }

    private void showChipsDialog(CommonBaseMainActivity mainActivity) {
        // Passes the current activity's switchToChipsTab as the dialog's callback, so an action in
        // the dialog moves the main screen to the chips tab.
        runOnActivity(activity -> ChipManager.showChipsDialog(mainActivity, ((CommonBaseMainActivity) activity)::switchToChipsTab));
    }

    @JavascriptInterface
    public void withdrawCheck(int coin) {
        trackWithdrawEvent("点击立即兑换", coin, null);
        QfqHttpUtil qfqHttpUtil = QfqHttpUtil.emptyGet();
        qfqHttpUtil.setBaseUrl(getApiBaseUrl());
        qfqHttpUtil.setPath("Withdraw/IsBindWechat");
        //判断是否绑定微信
        qfqHttpUtil.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class){
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                runOnActivity(activity -> checkWechatBind(jsonObject, coin, activity));
            }
        });

    }

    private void checkWechatBind(JSONObject jsonObject, int coin, Activity activity) {
        // A missing wechat field reads as 0 through optInt, which counts as not bound.
        boolean isBindWechat = jsonObject.optInt("wechat") == 1;
        if(!isBindWechat){
            // When bindWechat returns non-null, a mini program path built with the app name is
            // stored. The withdrawal does not continue on this branch.
            if(WechatBindHelper.bindWechat(activity, QfqManager.getInstance().getWeChatAppId(activity)) != null){
                AdBridge.setStorageValue("YOUR_MINI_PROGRAM_ID", String.format(Locale.getDefault(),"pages/xnkad2/a?a=1&_token=%s",AdBridge.getAppName()));
            }
        }else {
            // The listener is set before open so the tips screen can trigger the full-screen
            // video. The video result then decides whether withdraw runs.
            QfqWithdrawVideoTipsActivity.setWithdrawAnimationListener(() -> showFullScreenVideo(activity, coin));
            QfqWithdrawVideoTipsActivity.open(activity, coin, "home_tempo_fullscreen");
        }
    }

    private void showFullScreenVideo(Activity activity, int coin){
        // Uses the same ad position name that was given to the tips screen.
        QfqAdLoaderUtil.loadFullScreenVideo(activity, "home_tempo_fullscreen", (isShow, type) -> {
            onVideoAdResult(coin, isShow, type);
        });
    }

    private void onVideoAdResult(int coin, boolean isShow, String type) {
        // Only a shown video leads to the withdraw request; the ad type is not used.
        if(isShow){
            withdraw(coin);
        }
    }


    /**
     * Sends coin and additional=1 to the withdraw endpoint. Errors are tracked with the server
     * message, which is also toasted when non-empty. onFinish hands the success flag to
     * showWithdrawSuccess, which shows nothing on failure.
     */
    public final void withdraw(int coin) {
        QfqHttpUtil qfqHttpUtil = QfqHttpUtil.emptyGet();
        qfqHttpUtil.setBaseUrl(getApiBaseUrl());
        qfqHttpUtil.setPath("Withdraw/Withdraw");
        qfqHttpUtil.addParam("coin", coin);
        qfqHttpUtil.addParam("additional",1);
        qfqHttpUtil.execute(new QfqHttpUtil.JsonCallback<Object>(Object.class){
            @Override
            public void onError(String message) {
                super.onError(message);
                trackWithdrawEvent("提现失败", coin, message);
                runOnActivity(activity -> {
                    if(!TextUtils.isEmpty(message)){
                        ToastUtil.showToast(activity, message);
                    }
                });
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                runOnActivity(activity -> showWithdrawSuccess(success, coin, activity));
            }
        });
    }

    private void showWithdrawSuccess(boolean success, int coin, Activity activity) {
        if(success){
            // At 10000 coins per yuan, 30000 coins shows a whole 3. Both 25000 (remainder 5000)
            // and 5000 (below 10000) take the one-decimal branch and show 2.5 and 0.5.
            trackWithdrawEvent("提现成功", coin, null);
            // 10000 金币折合 1 元
            String message = coin < 10000 || coin % 10000 != 0 ?
                    String.format(Locale.getDefault(),"提现%.1f元成功，微信稍后到账", coin / 10000.0F)
                    : String.format(Locale.getDefault(),"提现%d元成功，微信稍后到账", coin/10000);
            ToastUtil.showToast(activity, message);
        }
    }

    /**
     * 网页侧提现相关打点
     */
    public final void trackWithdrawEvent(String eventLabel, int coin, String failMessage) {
        // Events without a label are dropped entirely.
        if (TextUtils.isEmpty(eventLabel)) {
            return;
        }
        QfqStatistics sta = QfqStatistics.create("withdrawDlg").params("withdraw_event", eventLabel);
        // A coin value of 0 or less leaves out withdraw_count, and the fail reason is attached
        // only when there is a message.
        if (coin > 0) {
            sta.params("withdraw_count", coin);
        }
        if (!TextUtils.isEmpty(failMessage)) {
            sta.params("withdraw_fail", failMessage);
        }
        sta.send();
    }

    public final String getApiBaseUrl() {
        // The beta flag in the QfqManager config selects the staging host instead of the
        // production API.
        return QfqManager.getInstance().getConfig().isBeta()
                ? "http://staging.example/"
                : "https://api.example/v2/";
    }

}
