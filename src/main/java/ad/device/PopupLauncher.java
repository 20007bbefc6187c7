/*
 * Static entry points that turn string and JSON requests into screens and side effects: web pages,
 * typed pop-up windows, app download or launch, and plugin start. Most launches build an Intent
 * carrying a serializable model or URL extra and start it from the passed Activity, often after
 * first reporting an event through reportEvent, which reads actionId, taskId and code from a JSON
 * string. A manual-ad switch lives in default MMKV as a MANUAL_AD flag plus a FREEZE_EX_AD_EXPIRED
 * timestamp, gated by the ad config held by AdSdkManager. Pop-window close results go out through
 * PendingCallbackManager under keys derived from the source URL.
 */
package ad.device;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.init.AdSdkManager;
import ad.splash.PendingCallbackManager;
import vip.plugin.load.LoadPluginActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqExtWebActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqPopAdWindowActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqPopRedWindowActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqTestActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqWebViewActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqX5WebViewActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.pop.QfqPackPop2Activity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.pop.QfqPackPopActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.pop.QfqTakePopActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqWebViewConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqDownloadModel;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPackPopModel;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqPopWindowModel;
import ran9.mxko7.nogwxijtbijqyv.tool.service.QfqDownloadApkService;

public class PopupLauncher {
    /**
     * 是否开启弹广告确认
     */
    // Set while a pop-window screen is up; a reward video then gets no fallback channel
    public static volatile boolean popupShowing;

    public static boolean isPopupShowing() {
        return popupShowing;
    }

    /**
     * True only when an ad config is loaded and its adPopConfirm value is exactly 1; a missing
     * config counts as off.
     */
    public static boolean isAdPopConfirmed() {
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            return AdSdkManager.getInstance().getAdConfig().getAdPopConfirm() == 1;
        }
        return false;
    }

    /**
     * 通知关闭PopWindow事件
     */
    public static void notifyPopClosed(String fromUrl) {
        // The dispatch key joins a fixed prefix with the MD5 of fromUrl, so each source page gets
        // its own key; the value sent is always close.
        PendingCallbackManager.getInstance().dispatchResult("notification_popwindow_finish" + SignUtil.md5(fromUrl), "close");
    }

    /**
     * 通知关闭PopWindow事件
     */
    public static void notifyPopWindowFinish(String fromUrl) {
        // Builds the same key and sends the same value as notifyPopClosed.
        PendingCallbackManager.getInstance().dispatchResult("notification_popwindow_finish" + SignUtil.md5(fromUrl), "close");
    }

    /**
     * 新开一个webView来加载H5
     *
     * @param toolbarOption 页面配置JSON
     * @param actionInfo    事件上报信息
     */
    public static void openWebView(Activity activity, String url, String toolbarOption, String actionInfo) {
        openInnerUrl(url, toolbarOption, actionInfo, activity, QfqWebViewActivity.class);
    }

    /**
     * 新开一个X5 webView来加载H5
     *
     * @param toolbarOption 页面配置JSON
     * @param actionInfo    事件上报信息
     */
    public static void openX5WebView(Activity activity, String url, String toolbarOption, String actionInfo) {
        // Same flow as openWebView; only the target activity differs.
        openInnerUrl(url, toolbarOption, actionInfo, activity, QfqX5WebViewActivity.class);
    }

    /**
     * 上报事件后，用指定的WebView页面打开链接
     */
    public static void openInnerUrl(String url, String toolbarOption, String actionInfo, Activity activity, Class<?> activityClass) {
        // The event is reported before the config is built, so it is sent even when toolbarOption
        // fails to parse and no page opens.
        reportEvent(actionInfo, "openInnerUrl", url, -1);
        QfqWebViewConfig webViewConfig = buildWebViewConfig(url, toolbarOption);
        // A null config means toolbarOption could not be parsed as JSON; the call then silently
        // opens nothing.
        if (null != webViewConfig) {
            Intent intent = new Intent();
            // The URL travels twice: inside the config and again as a separate from-URL extra.
            intent.putExtra("ext_webView_model", webViewConfig);
            intent.putExtra("ext_webView_from_url", url);
            intent.setClass(activity, activityClass);
            activity.startActivity(intent);
        }
    }

    /**
     * Unlike showPopWindow with type 0, this leaves the model's fromUrl unset; malformed JSON is
     * logged and no screen opens.
     */
    public static void showAdPopWindow(Activity activity, String jsonData) {
        try {
            JSONObject j = new JSONObject(jsonData);
            QfqPopWindowModel model = new QfqPopWindowModel();
            model.jsonToObject(j);
            Intent intent = new Intent();
            intent.putExtra("ext_popwindow_model", model);
            intent.setClass(activity, QfqPopAdWindowActivity.class);
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造WebView配置对象
     */
    public static QfqWebViewConfig buildWebViewConfig(String url, String toolbarOption) {
        try {
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            // toolbarOption must be a JSON object string; a parse failure returns null instead of
            // a config.
            JSONObject jsonObject = new JSONObject(toolbarOption);
            builder.url(url);
            // Each option is applied only when its key is present, so absent keys keep the
            // builder's defaults; e.g. {"title":"A"} sets just the url and the title.
            if (jsonObject.has("title")) {
                builder.title(jsonObject.optString("title"));
            }
            if (jsonObject.has("orientation")) {
                builder.orientation(jsonObject.optInt("orientation"));
            }
            if (jsonObject.has("hasRefresh")) {
                builder.hasRefresh(jsonObject.optBoolean("hasRefresh"));
            }
            if (jsonObject.has("hasBack")) {
                builder.hasBack(jsonObject.optBoolean("hasBack"));
            }
            if (jsonObject.has("hasClose")) {
                builder.hasClose(jsonObject.optBoolean("hasClose"));
            }
            if (jsonObject.has("hasInterceptBackBtn")) {
                builder.hasInterceptBackBtn(jsonObject.optBoolean("hasInterceptBackBtn"));
            }
            if (jsonObject.has("toolbarStatus")) {
                builder.toolbarStatus(jsonObject.optInt("toolbarStatus"));
            }
            if (jsonObject.has("statusBarColor")) {
                builder.statusBarColor(jsonObject.optString("statusBarColor"));
            }
            return builder.build();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 生成签名参数
     *
     * @param source 待签名的源
     * @return 已签名的源
     */
    public static String buildSignedUrl(String source) {
        return SignUtil.buildSignedParams(source);
    }

    /**
     * 下载APP
     */
    public static void startDownload(Activity activity, String pkgUrl, String pkgName, String callBack, String actionInfo) {

        // Reports before the download starts; the result argument is -1, so the reported return
        // value is empty.
        reportEvent(actionInfo, "downloadApp", pkgUrl, -1);

        // The download runs in a service; the toast only says it started, not that it finished.
        QfqDownloadApkService.launch(activity, new QfqDownloadModel(pkgUrl, pkgName, callBack, null, 0));
        ToastUtil.showToast(activity, "已开始下载");
    }

    /**
     * 检查指定app是否安装
     */
    public static boolean checkInstalled(Activity activity, String packageName, String actionInfo) {
        PackageInfo packageInfo = null;
        try {
            // A missing package makes getPackageInfo throw; the catch leaves packageInfo null,
            // which is read as not installed.
            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean installed = packageInfo != null;

        // Reports 1 for installed and 0 for not installed.
        reportEvent(actionInfo, "hasInstall", packageName, installed ? 1 : 0);

        return installed;
    }

    /**
     * 打开或安装APP
     * 已安装且版本不低于要求时直接打开，否则下载
     */
    public static void openOrInstallApp(Activity activity, String pkgName, String versionName, String pkgUrl, String downloadPkgName, String callBack, String actionInfo) {

        // Read before the installed check, but only compared when checkInstalled returns true,
        // because && short-circuits.
        String installedVersionName = AppVersionHelper.getVersionName(activity, pkgName);
        // Launches when the required version is not above the installed one; e.g. required 1.2
        // against installed 1.10 compares 2 with 10, giving -1, so the app opens instead of
        // downloading.
        if (checkInstalled(activity, pkgName, "") && compareVersionNames(versionName, installedVersionName) <= 0) {
            Intent intent = new Intent();
            // Both the component class and the data URI come from pkgName with
            // .activity.MainActivity appended.
            intent.setComponent(new ComponentName(pkgName, pkgName + ".activity.MainActivity"));
            intent.setData(Uri.parse(pkgName + ".activity.MainActivity"));
            activity.startActivity(intent);
        } else {
            // Any other case, including an install that is too old, falls back to downloading
            // downloadPkgName from pkgUrl.
            startDownload(activity, pkgUrl, downloadPkgName, callBack, actionInfo);
        }
    }

    /**
     * 按点分段逐段比较两个版本号
     */
    private static int compareVersionNames(String a, String b) {
        // Splits on literal dots; e.g. "2.0" against "2" compares 2 with 2, then 0 with a padded
        // 0, and returns 0 (equal).
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing segment on the shorter side counts as 0.
            int p = i < x.length ? parseVersionSegment(x[i]) : 0;
            int q = i < y.length ? parseVersionSegment(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseVersionSegment(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // Non-numeric segments such as "beta" count as 0, so "1.beta" equals "1.0".
            return 0;
        }
    }

    /**
     * 按openInfo中的actionId、taskId、code上报事件，result小于0时返回值为空
     */
    public static void reportEvent(String openInfo, String methodName, String value, int result) {
        // Without open info, nothing is reported.
        if (DeviceInfo.isEmpty(openInfo)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(openInfo);
            // result maps to the return value: a negative value gives empty, 0 gives "0", and any
            // positive value gives "1". The class name is always QFQ2019.
            QfqEventReporter.create().actionId(jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId")).taskId(jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId")).code(jsonObject.optString("code") == null ? "" : jsonObject.optString("code")).className("QFQ2019").methodName(methodName).paramValue(value).returnValue(result >= 0 ? (result > 0 ? "1" : "0") : "").report();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Any failure while reporting is logged and swallowed, so callers never see it.
            e.printStackTrace();
        }
    }

    /**
     * 判断人工广告触发能否开启
     * 向MMKV写入是否可以触发的标志
     */
    public static boolean applyManualAd(boolean needOpen) {
        // With the manual-ad feature disabled, nothing is stored and the answer is always true.
        if (isManualAdEnabled()) {
            MMKV.defaultMMKV().encode("MANUAL_AD", needOpen);
            if (!needOpen) {
                // Only reached when the feature is enabled, which already guarantees that the
                // config, template and master control are non-null.
                int freezeTime = AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl().getFreezeExAdMin();
                if (freezeTime > 0) {
                    // Expiry is now plus minutes times 60000 ms; e.g. freezeExAdMin 5 stores
                    // now+300000, so checkManualAd keeps returning false for five minutes.
                    MMKV.defaultMMKV().encode("FREEZE_EX_AD_EXPIRED", System.currentTimeMillis() + 60000 * freezeTime);
                }
            }
            // Re-reads the stored state instead of returning needOpen. With needOpen false and no
            // new freeze written, an expiry that has already passed or was never set (default 0)
            // makes this reset the flag and return true.
            return checkManualAd();
        }
        return true;
    }

    /**
     * 人工广告触发能否开启标志位获取
     */
    public static boolean checkManualAd(){
        if (isManualAdEnabled()) {
            // Defaults to true when the flag was never written.
            boolean manualAd = MMKV.defaultMMKV().decodeBool("MANUAL_AD", true);
            if (manualAd) {
                return manualAd;
            } else {
                // Once the freeze time has passed, the flag is switched back on in MMKV, so later
                // reads return true without rechecking the time.
                if (isFreezeExpired()) {
                    MMKV.defaultMMKV().encode("MANUAL_AD", true);
                    return true;
                } else {
                    return manualAd;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * 是否开启人工广告
     * 并且满足条件
     */
    public static boolean isManualAdEnabled() {
        if (AdSdkManager.getInstance().getAdConfig() != null) {
            // All three turn counters must be positive and a template must be present; the master
            // control must then exist and mark manual ads open.
            if (AdSdkManager.getInstance().getAdConfig().getTurn() > 0 && AdSdkManager.getInstance().getAdConfig().getExAdTurn() > 0 && AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0 && AdSdkManager.getInstance().getAdConfig().getTemplate() != null) {
                if (AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl() != null && AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl().isManualAdOpen()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 冻结时间是否到期
     */
    public static boolean isFreezeExpired(){
        long freezeExTime = MMKV.defaultMMKV().decodeLong("FREEZE_EX_AD_EXPIRED", 0L);
        // Expired means strictly after the stored time; with nothing stored, the default 0 is
        // always in the past, so it reads as expired.
        return System.currentTimeMillis() > freezeExTime;
    }

    /**
     * 根据不同的type打开对应的弹窗Activity
     *
     * @param type       弹窗类型
     * @param fromUrl    弹窗来源页面
     * @param jsonString 弹窗数据JSON
     */
    public static void showPopWindow(int type, String fromUrl, Activity activity, String jsonString) {
        // Types map to screens: 0 is the ad window and 1 the red window (both using
        // QfqPopWindowModel); 2 and 3 are the two pack pops and 4 and 5 the take pop (using
        // QfqPackPopModel). Any other type opens nothing.
        if (type == 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                QfqPopWindowModel model = new QfqPopWindowModel();
                model.jsonToObject(jsonObject);
                // fromUrl is not read from the JSON; it is set on the model so the opened screen
                // carries its source page.
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqPopAdWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                // Malformed JSON is only logged; no screen opens.
                e.printStackTrace();
            }
        } else if (type == 1) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                QfqPopWindowModel model = new QfqPopWindowModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqPopRedWindowActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 2) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                QfqPackPopModel model = new QfqPackPopModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqPackPopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                QfqPackPopModel model = new QfqPackPopModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqPackPop2Activity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 4 || type == 5) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                QfqPackPopModel model = new QfqPackPopModel();
                model.jsonToObject(jsonObject);
                model.fromUrl = fromUrl;
                Intent intent = new Intent();
                intent.putExtra("ext_popwindow_model", model);
                intent.setClass(activity, QfqTakePopActivity.class);
                activity.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据type值打开对应的WebView页面
     *
     * @param url        页面地址
     * @param pageConfig 页面配置
     */
    public static void openByType(int type, String url, String pageConfig, Activity activity) {
        // type 0 opens QfqWebViewActivity, 1 opens QfqExtWebActivity and -1 opens QfqTestActivity;
        // other values do nothing.
        if (type == 0) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", url);
            // Here pageConfig is added only when non-empty, while the -1 branch always adds it,
            // even when it is null.
            if (!DeviceInfo.isEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            intent.setClass(activity, QfqWebViewActivity.class);
            activity.startActivity(intent);
        } else if (type == -1) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", url);
            intent.putExtra("ext_webView_pageconfig", pageConfig);
            intent.setClass(activity, QfqTestActivity.class);
            activity.startActivity(intent);
        } else if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("ext_webView_from_url", url);
            if (!DeviceInfo.isEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            intent.setClass(activity, QfqExtWebActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 打开活动页（内部 web 页）
     */
    public static void openDyActivity(Activity activity, String url) {
        // Passes no page config, so the intent carries only the URL.
        openByType(0, url, null, activity);
    }

    /**
     * 打开 Xq 页（外部 web 页）
     */
    public static void openXqActivity(Activity activity, String url) {
        openByType(1, url, null, activity);
    }

    /**
     * 启动插件
     */
    public static void launchPlugin(Activity activity, String type) {
        // 插件的启动页
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Builds a launcher main intent limited to the package named by type;
        // LoadPluginActivity.open receives it together with type.
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(type);
        LoadPluginActivity.open(activity, type, intent);
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return AdSdkManager.getInstance().getToken2();
    }

    /**
     * 获取当前UserId
     */
    public static String getCurrentUserId() {
        String userId = null;
        // Returns null when there is no current user or no user model.
        if (null != AdSdkManager.getInstance().getCurrentUser() && null != AdSdkManager.getInstance().getCurrentUser().getModel()) {
            userId = AdSdkManager.getInstance().getCurrentUser().getModel().getId();
        }
        return userId;
    }

    /**
     * 打开APP
     */
    public static void handleJsonAction(Activity activity, String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            // type defaults to 0 when missing, which selects the clipboard-copy branch.
            int type = jsonObject.optInt("type");
            // Without a download object, nothing happens at all.
            if (jsonObject.has("download")) {
                JSONObject download = (JSONObject) jsonObject.opt("download");
                String pkgUrl = download.optString("pkgUrl");
                String pkgName = download.optString("pkgName");
                String callBack = download.optString("callBack");
                String versionName = download.optString("versionName");
                JSONObject opt = jsonObject.optJSONObject("opt");
                // info gathers type, this app's package and name, and the token, with a blank
                // token replaced by an empty string.
                JSONObject info = new JSONObject();
                info.put("type", type);
                info.put("beginPkg", activity.getPackageName());
                info.put("beginName",  DeviceInfo.getAppName(activity));
                info.put("_token", GsonUtil.isBlank(AdSdkManager.getInstance().getToken2()) ? "": AdSdkManager.getInstance().getToken2());
                if (type == 0) {
                    // type 0 always copies info. type 1 copies only when a pay object exists,
                    // adding its fields with _appid renamed to appId. Other types copy nothing.
                    DeviceInfo.copyToClipboard(activity, info.toString());
                } else if (type == 1) {
                    if (jsonObject.has("pay")) {
                        JSONObject pay = (JSONObject) jsonObject.opt("pay");
                        String appId = pay.optString("_appid");
                        String productId = pay.optString("productId");
                        String productName = pay.optString("productName");
                        String money = pay.optString("money");
                        JSONObject payObj = new JSONObject();
                        payObj.put("appId", appId);
                        payObj.put("productId", productId);
                        payObj.put("productName", productName);
                        payObj.put("money", money);
                        info.put("pay", payObj);
                        DeviceInfo.copyToClipboard(activity, info.toString());
                    }
                }
                // Whatever was copied, the fixed target package is then opened or installed, and
                // opt (or an empty string) becomes the action info for reporting.
                PopupLauncher.openOrInstallApp(activity, "vip.qufenqian.crayfish", versionName, pkgUrl, pkgName, callBack, opt != null ? opt.toString() : "");
            }
        } catch (JSONException e) {
            // Malformed JSON ends the call silently, before anything is opened.
            return;
        }
    }

    /**
     * 存在结果分发对象时转发结果
     */
    public static void dispatchResult(String key, String value) {
        // Forwards only when a manager instance is available.
        if (PendingCallbackManager.getInstance() != null) {
            PendingCallbackManager.getInstance().dispatchResult(key, value);
        }
    }

}
