/*
 * A JavaScript bridge that a WebViewHost exposes to page scripts. Each annotated method turns a
 * call from the page into a native action: key-value storage, launching or downloading apps,
 * showing reward video ads, sharing, clipboard copy or event reporting. Every method reaches
 * Android through getActivity, which resolves the activity from the weakly held host. Most methods
 * delegate to PopupLauncher, DeviceInfo or AdSdkManager. showRewardVideo hops to the UI thread
 * before loadRewardVideo builds the ad slot, and openApp and openOuterUrl first log through
 * reportEvent. The share fields are filled by share and hold only the latest call.
 */
package app.jsbridge;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqPageAdActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqWebViewActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqX5WebViewActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdSlot;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;
import ran9.mxko7.nogwxijtbijqyv.tool.model.deliver.QfqRunningInfo;

import ad.device.AdSelector;
import ad.device.DeviceInfo;
import ad.device.PopupLauncher;
import ad.device.SignUtil;
import ad.device.ToastUtil;
import app.ads.init.AdSdkManager;
import app.wallpaper.WallpaperHelper;
import ad.splash.PendingCallbackManager;
import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.RewardVideoAd;
import ad.bridge.WebViewHost;

/*
 * WebView 中供 JS 调用的接口
 */
public class WebJsBridge {
    /**
     * Held weakly so a bridge still referenced by the WebView does not keep the host and its
     * activity alive; getActivity, loadRewardVideo and its ad callback all read through it.
     */
    public WeakReference<WebViewHost> webViewRef;

    // 分享接口需要缓存的对象
    public String shareTitle;
    /**
     * Set together with shareTitle and sharePlatform on each share call and overwritten by the
     * next, so readers see only the most recent request.
     */
    public String shareContent;
    public String sharePlatform;

    public WebJsBridge(WebViewHost webViewHost) {
        webViewRef = new WeakReference<>(webViewHost);
    }

    /** 获取应用名称 */
    @JavascriptInterface
    public String getAppName() {
        // The label is read through its resource id; an app whose label is not a resource, or a
        // missing activity, ends in the catch and the page receives null.
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            return getActivity().getResources().getString(packInfo.applicationInfo.labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 读值
     *
     * @param key
     */
    @JavascriptInterface
    public String readData(String key) {
        // Values live in the DeviceInfo VIP store, so writeData and removeData below act on the
        // same keys the page reads here.
        return DeviceInfo.getVipValue(key);
    }

    @JavascriptInterface
    public void writeData(String key, String value) {
        DeviceInfo.putVipValue(key, value);
    }

    @JavascriptInterface
    public void removeData(String key) {
        DeviceInfo.removeVipValue(key);
    }

    /**
     * 唤起激励广告
     */
    @JavascriptInterface
    public void showRewardVideo(final String data, final String callbackSign) {
        // Interface methods are called on a WebView background thread rather than the main thread,
        // so the ad load is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                loadRewardVideo(data, callbackSign);
            }
        });
    }


    /**
     * 打开inner webview
     */
    @JavascriptInterface
    public void openInnerUrl(String url, String title, String isRequireSite) {
        PopupLauncher.openWebView(getActivity(), url, title, isRequireSite);
    }

    @JavascriptInterface
    public void openX5InnerUrl(String url, String title, String isRequireSite) {
       PopupLauncher.openX5WebView(getActivity(), url, title, isRequireSite);
    }

    /**
     * 退出 - 关闭WebView所在的Activity
     */
    @JavascriptInterface
    public void exit() {
        // Guards against a null activity, so exit does nothing when there is no activity to close.
        if(getActivity() != null) getActivity().finish();
    }

    /**
     * 检测APP是否已经安装
     */
    @JavascriptInterface
    public boolean hasInstall(String appName, String pkgName) {
        // Only the package name is checked; appName is ignored and an empty third argument is
        // passed.
        return PopupLauncher.checkInstalled(getActivity(), pkgName, "");
    }

    /**
     * 打开app(先判断是否安装)
     */
    @JavascriptInterface
    public void openApp(String pkgName, String actionId) {
        // The event is reported before the launch, so it is logged even when the package has no
        // launch intent; actionId must be JSON or reportEvent logs the error and reports nothing.
        reportEvent(actionId, "openApp", pkgName, -1);

        if (!pkgName.contains("://")) {
            PackageManager packageManager = getActivity().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
            // No launch intent means the package is absent or has no launcher activity, and the
            // call then does nothing.
            if (null != intent) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(pkgName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 下载app
     */
    @JavascriptInterface
    public void downloadApp(String url, String md5, String sign, String match) {
        PopupLauncher.startDownload(getActivity(), url, md5, sign, match);
    }

    /**
     * 在外部打开链接
     */
    @JavascriptInterface
    public void openOuterUrl(String pkgName, String actionId) {
        // Same reporting step as openApp; the value is always parsed as a URI and handed to
        // whatever app handles ACTION_VIEW for it, and startActivity throws if none does.
        reportEvent(actionId, "openOuterUrl", pkgName, -1);
        Intent intent = new Intent();
        intent.setData(Uri.parse(pkgName));
        intent.setAction(Intent.ACTION_VIEW);
        getActivity().startActivity(intent);
    }

    /**
     * 签名
     */
    @JavascriptInterface
    public String sign(String val) {
        return PopupLauncher.buildSignedUrl(val);
    }

    /**
     * 获取用户id
     */
    @JavascriptInterface
    public String getMemberId() {
        return PopupLauncher.getCurrentUserId();
    }

    /**
     * 获取token
     */
    @JavascriptInterface
    public String getToken() {
        return PopupLauncher.getToken();
    }

    /**
     * 打开广告弹窗
     */
    @JavascriptInterface
    public void openPopAdWindow(String val) {
        PopupLauncher.showAdPopWindow(getActivity(), val);
    }

    /**
     * 关闭广告消息窗口
     */
    @JavascriptInterface
    public void popAdWindowFinish(String result) {
        PopupLauncher.notifyPopWindowFinish(result);
    }

    /**
     * 同步金币
     */
    @JavascriptInterface
    public void synchronizeCoin(int val) {
        // The user and its ext object are both checked first, so a sync before a user is loaded is
        // silently dropped.
        if (AdSdkManager.getInstance().getCurrentUser() != null &&
                AdSdkManager.getInstance().getCurrentUser().getExt() != null) {
            AdSdkManager.getInstance().getCurrentUser().getExt().setCoin(val);
        }
    }

    /**
     * 同步现金
     */
    @JavascriptInterface
    public void synchronizeCash(double val) {
        // Same null guard as synchronizeCoin.
        if (AdSdkManager.getInstance().getCurrentUser() != null &&
                AdSdkManager.getInstance().getCurrentUser().getExt() != null) {
            AdSdkManager.getInstance().getCurrentUser().getExt().setBonusCash(val);
        }
    }

    /**
     * 打开活动页
     */
    @JavascriptInterface
    public void openDyActivity(String url) {
        PopupLauncher.openDyActivity(getActivity(), url);
    }

    /**
     * 判断是否有'查看应用列表是否正在运行'的权限
     */
    @JavascriptInterface
    public boolean hasCheckAppStatePermission() {
        // The activity serves as the context here; without one the page is told the permission is
        // missing.
        Context applicationContext = getActivity();

        if (applicationContext == null) {
            return false;
        }

        try {
            PackageManager packageManager = applicationContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) applicationContext.getSystemService(Context.APP_OPS_SERVICE);

            // Only MODE_ALLOWED counts, so a default or ignored mode reports false; the
            // usage-stats op is what lets the app see which apps are in use.
            return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be looked up the method answers true rather than false.
            return true;
        }
    }


    /**
     * 调用sdk去检测对应app有没有还开着
     */
    @JavascriptInterface
    public void checkIfAppHasRunning(String pkgs, String actionId, int interval, String callback) {
        // The page's values are copied into a QfqRunningInfo, with interval stored as timestamp
        // and actionId as opt. Only a QfqWebViewActivity host runs the check; for any other host
        // the call has no effect.
        QfqRunningInfo qfqRunningInfo = new QfqRunningInfo();
        Activity activity = getActivity();
        qfqRunningInfo.pkgName = pkgs;
        qfqRunningInfo.timestamp = interval;
        qfqRunningInfo.opt = actionId;
        qfqRunningInfo.callback = callback;
        if (activity instanceof QfqWebViewActivity) {
            QfqWebViewActivity qfqWebViewActivity = (QfqWebViewActivity) activity;
            qfqWebViewActivity.checkIsAppRunning(qfqRunningInfo);
        } else if (activity instanceof QfqX5WebViewActivity) {
        }
    }

    /**
     * 启动插件
     */
    @JavascriptInterface
    public void launchPluginType(String type) {
        PopupLauncher.launchPlugin(getActivity(), type);
    }


    /**
     * 打开微信小程序
     */
    @JavascriptInterface
    public void openWechatMicrApp(String userName, String path) {
        // Silently skipped when no user service is registered.
        if (BaseAd.getUserService() != null) {
            BaseAd.getUserService().launchMiniProgram(userName, path);
        }
    }

    /**
     * 通知广告消息窗口已经结束
     */
    @JavascriptInterface
    public void gameAdWindowFinish(String data) {
        // The key is the fixed prefix plus the MD5 of data, so only a waiter registered with the
        // same data string receives "close"; for example, data "a" and data "b" address different
        // waiters.
        PendingCallbackManager.getInstance().dispatchResult("notification_popwindow_finish" + SignUtil.md5(data), "close");
    }

    /**
     * 分享接口
     */
    @JavascriptInterface
    public void share(String shareType, final String redirectUrl, String title, String content) {
        // The fields are written before the platform check, so they change even for an unsupported
        // shareType.
        shareTitle = title;
        shareContent = content;
        sharePlatform = shareType;
        String newUrl = "https://share.example/share/qrcode/" + AdSdkManager.getInstance().getUserId();
        // Sharing goes through a class loaded by name, so without that class on the classpath the
        // exception is swallowed and nothing happens. "wechat" passes 100 and "moment" 200 as the
        // int argument, and any other type does nothing.
        if ("wechat".equals(sharePlatform)) {
            try {
                Class<?> cls = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor<?>[] constructors = cls.getDeclaredConstructors();
                Constructor.setAccessible(constructors, true);
                // Every declared constructor was made accessible above, so each one is tried. A
                // no-argument newInstance creates an instance and invokes shareWeixin on it; a
                // constructor that needs parameters throws, and the catch ends the loop.
                for (Constructor<?> c : constructors) {
                    if (c.isAccessible()) {
                        Object object = c.newInstance();
                        Method Method = cls.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        Method.invoke(object, getActivity(), 100, redirectUrl);
                    }
                }
            } catch (Exception e) {
            }
        } else if ("moment".equals(sharePlatform)) {
            // Same steps as the "wechat" branch, differing only in the int argument 200.
            try {
                Class<?> cls = Class.forName("vip.qfq.component.wx.QfqShareWx");
                Constructor<?>[] constructors = cls.getDeclaredConstructors();
                Constructor.setAccessible(constructors, true);
                for (Constructor<?> c : constructors) {
                    if (c.isAccessible()) {
                        Object object = c.newInstance();
                        Method Method = cls.getDeclaredMethod("shareWeixin", Context.class, int.class, String.class);
                        Method.invoke(object, getActivity(), 200, redirectUrl);
                    }
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * 打开系统设置中设置壁纸的页面
     */
    @JavascriptInterface
    public void openWallpaperSetting() {
        WallpaperHelper.getInstance().openWallpaperPicker(getActivity(), 1);
    }

    /**
     * 复制文本到系统剪贴板
     */
    @JavascriptInterface
    public void copyText(String copyStr) {
        // Below HONEYCOMB, ClipData does not exist, so the older setText path is used; either way
        // the toast is shown afterwards.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            ClipData cd = ClipData.newPlainText(null, copyStr);
            cmb.setPrimaryClip(cd);
        } else {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            cmb.setText(copyStr);
        }
        ToastUtil.showToast(getActivity(), "复制成功，快去分享吧");
    }

    /**
     * 打开Xq页
     */
    @JavascriptInterface
    public void openXqActivity(String url) {
        PopupLauncher.openXqActivity(getActivity(), url);
    }

    /**
     * 获取广告视频个数
     */
    @JavascriptInterface
    public int getVideoCountWithType(int type) {
        return AdSelector.getVideoCount(type);
    }

    /**
     * 打开页面广告
     */
    @JavascriptInterface
    public void openPageAd(String data) {
        // The JSON's "code" value becomes the codeId extra; a missing key gives an empty string,
        // and malformed JSON is logged with no page opened.
        try {
            JSONObject jsonObject = new JSONObject(data);
            String codeId = jsonObject.optString("code");
            Intent intent = new Intent();
            intent.putExtra("codeId", codeId);
            intent.setClass(getActivity(), QfqPageAdActivity.class);
            getActivity().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 获取JS接口中的上下文
    public final Activity getActivity() {
        // Null when webViewRef is null; otherwise whatever the host's getWebViewModuleActivity
        // returns.
        return null != webViewRef ? webViewRef.get().getWebViewModuleActivity() : null;
    }

    // 加载激励视频广告，data 为广告位，callbackSign 为携带 actionId/taskId 的 JSON
    public final void loadRewardVideo(String data, String callbackSign) {
        // The defaults stay empty when callbackSign is empty or not valid JSON, so the ad still
        // loads without action and task ids.
        String actionId = "";
        String taskId = "";

        if (!DeviceInfo.isEmpty(callbackSign)) {
            try {
                JSONObject jsonObject = new JSONObject(callbackSign);
                actionId = jsonObject.optString("actionId");
                taskId = jsonObject.optString("taskId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Example: data "abc" with callbackSign {"actionId":"1","taskId":"2"} gives a slot with ad
        // code "abc", size 1080 by 1920, the current user id, action id "1" and task id "2".
        final QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(data)
                .adViewAcceptedSize(1080, 1920)
                .userId(AdSdkManager.getInstance().getUserId())
                .actionId(actionId)
                .taskId(taskId)
                .build();

        // With ads turned off the page still gets the close callback at once, so it does not wait
        // for a video that will never play.
        if (!DeviceInfo.isAdTurnOn()) {
            if (null != webViewRef) {
                webViewRef.get().rewardVideoCloseCallback();
            }

            return;
        }

        RewardVideoAd rewardVideoAd = BaseAd.getInstance().createRewardVideoAd(adSlot, getActivity());

        // A null ad returns without any callback to the page.
        if (rewardVideoAd == null) {
            return;
        }

        // Only onRewardVerify reports back to the host; errors, skips and closes do nothing, so
        // the page hears of the video only when a reward is verified.
        rewardVideoAd.show(new RewardVideoAd.Callback() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onError(int code, String message, String stitle, String winCode) {
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onRewardVerify() {
                if (null != webViewRef) {
                    webViewRef.get().rewardVideoCloseCallback();
                }
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onInstalled() {

            }

            @Override
            public void onDownloadFinished() {

            }

            @Override
            public void onAdClose(String type) {

            }
        });
    }

    // 上报事件
    public void reportEvent(String actionId, String className, String methodName, int waitTime) {
        // actionId here is a JSON string holding code, actionId and taskId; optString gives an
        // empty string for any missing key.
        try {
            JSONObject jsonObject = new JSONObject(actionId);
            String code = jsonObject.optString("code") == null ? "" : jsonObject.optString("code");
            String actionIds = jsonObject.optString("actionId") == null ? "" : jsonObject.optString("actionId");
            String taskId = jsonObject.optString("taskId") == null ? "" : jsonObject.optString("taskId");
            // className goes to methodName and methodName to paramValue, while the reported class
            // is always "QFQ2019". waitTime maps to "" when negative, "0" when zero and "1" when
            // positive, so openApp's -1 reports an empty value.
            QfqEventReporter.create().actionId(actionIds).taskId(taskId).code(code).className("QFQ2019").methodName(className).paramValue(methodName).returnValue(waitTime >= 0 ? (waitTime > 0 ? "1" : "0") : "").report();
        } catch (JSONException e) {
            // Parse failures and any reporter error are only logged, so a reporting failure never
            // stops the caller.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
