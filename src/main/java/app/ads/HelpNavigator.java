/*
 * Opens the app's H5 pages. The named entries append a path to ApiUrls.getWebBaseUrl and pass it
 * with a title to openPageWithTitle, which wraps both in a WebViewConfig. openWebPage then starts
 * the target screen with the URL and the config's string form as extras. Pages chosen by type go
 * through PopupLauncher instead, and the debug page opens QfqInfoActivity directly.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import ad.device.PopupLauncher;
import app.user.center.ApiUrls;
import app.webview.config.WebViewConfig;
import ran6.ahhsx8.eywqxwv.info.QfqInfoActivity;
import ran6.ahhsx8.eywqxwv.web.QfqCommonWebActivity;
import ran6.ahhsx8.eywqxwv.web.QfqPrivacyWebActivity;

/**
 * 各个H5页面的跳转入口
 */
public class HelpNavigator {

    /**
     * 根据type值打开对应的WebView页面
     */
    public static void openWebView(Activity activity, int type, String url, String pageConfig) {
        // Routing by type is left to PopupLauncher; the activity moves to the last argument.
        PopupLauncher.openByType(type, url, pageConfig, activity);
    }

    /**
     * 提现
     */
    public static void openCashout(Activity activity) {
        // The path is joined by plain concatenation, so the base URL must end with a slash. For
        // example, a base ending in / plus cashout gives .../cashout.
        openPageWithTitle(activity, ApiUrls.getWebBaseUrl() + "cashout", "提现");
    }

    /**
     * 提现记录
     */
    public static void openCashoutList(Activity activity) {
        openPageWithTitle(activity, ApiUrls.getWebBaseUrl() + "cashout/list", "提现记录");
    }

    public static void openFeedback(Activity activity) {
        openPageWithTitle(activity, ApiUrls.getWebBaseUrl() + "feedback", "意见反馈");
    }

    public static void openPersonalInfo(Activity activity) {
        openPageWithTitle(activity, ApiUrls.getWebBaseUrl() + "person", "个人信息");
    }

    public static void openUserProtocol(Activity activity) {
        openPageWithTitle(activity, ApiUrls.getWebBaseUrl() + "agreement", "用户协议");
    }

    public static void openPrivacyProtocol(Activity activity) {
        openPageWithTitle(activity, ApiUrls.getWebBaseUrl() + "privacy", "隐私政策");
    }

    /**
     * 隐私政策页，底部带删除同意按钮
     */
    public static void openPrivacyWebActivity(Activity activity) {
        WebViewConfig config = new WebViewConfig().setTitle("隐私政策");
        // Same settings as openPageWithTitle, except that targetClass sends the URL to
        // QfqPrivacyWebActivity.
        config.isPenetrable = false;
        config.targetClass = QfqPrivacyWebActivity.class;
        config.setSubtitle(ApiUrls.getWebBaseUrl() + "privacy");
        openWebPage(activity, config);
    }

    public static void openDebugPage(Activity activity) {
        QfqInfoActivity.open(activity);
    }

    public static void openPageWithTitle(Activity activity, String url, String title) {
        WebViewConfig config = new WebViewConfig().setTitle(title);
        config.isPenetrable = false;
        config.setSubtitle(url);
        openWebPage(activity, config);
    }

    /**
     * subtitle holds the page URL; targetClass, when set, is the screen that opens it.
     */
    public static void openWebPage(Activity activity, WebViewConfig config) {
        // If the activity, config or URL is missing, nothing starts and no error is raised.
        if (activity == null || config == null || TextUtils.isEmpty(config.getSubtitle())) {
            return;
        }
        // Falls back to QfqCommonWebActivity when no target class is set, which is the case for
        // every page opened through openPageWithTitle.
        Class<?> target = config.getTargetClass() != null ? config.getTargetClass() : QfqCommonWebActivity.class;
        Intent intent = new Intent(activity, target);
        intent.putExtra("ext_webView_from_url", config.getSubtitle());
        // The whole config travels as its toString text, so the receiving screen depends on that
        // format.
        intent.putExtra("ext_webView_pageconfig", config.toString());
        activity.startActivity(intent);
    }
}
