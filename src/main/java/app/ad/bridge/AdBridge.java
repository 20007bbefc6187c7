/*
 * Static helpers that give the app access to ad SDK features, each a thin forward to AdSdkManager,
 * PopupLauncher, AdSelector, NotchManager, DeviceInfo or MMKV. The class holds no state of its
 * own. Values come from the manager's current ad config, with stored preferences as a fallback for
 * two of the turn values, or are persisted to MMKV. Several methods return something other than
 * their names suggest, so callers should go by the delegate each one calls. Install handling
 * reports a success event before passing the status to the caller's callback.
 */
package app.ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.dialog.QfqCsjAdDialogActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqEventReporter;

import app.ads.init.AdSdkManager;
import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdSessionProvider;
import ad.banner.AdSessionController;
import ad.banner.AdVideoLoader;
import adsdk.common.core.base.bridge.model.AppInstallInfo;
import sdk.ad.core.base.install.InstallCallback;
import ad.sdk.core.api.BaseAd;
import ad.device.AdSelector;
import ad.device.DeviceInfo;
import ad.device.GsonUtil;
import ad.device.PopupLauncher;
import ad.device.PrefsStore;
import app.notch.NotchManager;

public class AdBridge {

    public static String getAdSdkInfo() {
        return PopupLauncher.getCurrentUserId();
    }

    /**
     * Any exception from getPackageInfo, including a package that is not found, yields false;
     * flags 0 asks for no extra package details.
     */
    public static boolean isPackageInstalled(Activity activity , String pkg , String type) {
        PackageInfo packageInfo ;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(pkg, 0);
        } catch (Exception e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return (packageInfo == null ? false : true);
    }

    public static String getPlatformId() {
        // Asks AdSelector for the platform id under the fixed key "csj".
        return AdSelector.getPlatformId("csj");
    }

    public static void dispatchAction(int type, String single, String content, Activity activity) {
        PopupLauncher.openByType(type , single , content , activity);
    }

    public static void setStorageValue(String key, String value) {
        // Passes the key and value on to the user service's launchMiniProgram; nothing is stored
        // here.
        BaseAd.getUserService().launchMiniProgram(key, value);
    }

    public static boolean hasAdPermission() {
        return PopupLauncher.isAdPopConfirmed();
    }

    public static boolean isWindowDisplayed(Activity activity) {
        NotchManager notchManager = NotchManager.getInstance();
        boolean result = notchManager.hasNotch(activity.getWindow());
        return result;
    }

    public static int getWindowState(Activity activity) {
        NotchManager notchManager = NotchManager.getInstance();
        int result = notchManager.getNotchHeight(activity.getWindow());
        return result;
    }
    public static void sendAdLog(int type, String single, Activity activity, String content) {
        PopupLauncher.showPopWindow(type, single, activity, content);
    }

    public static AdLoader createAdProvider() {
        return new AdVideoLoader();
    }
    /**
     * Returns the boolean from PopupLauncher.checkManualAd.
     */
    public static boolean getDeviceId() {
        return PopupLauncher.checkManualAd();
    }

    public static void loadRewardAd(Context context, AppInstallInfo info, final InstallCallback callback) {
        // Does nothing, and never calls the callback, unless info is present and its file address,
        // package name and name are all non-blank.
        if(info != null && !GsonUtil.isBlank(info.fileAddress) && !GsonUtil.isBlank(info.packageName) && !GsonUtil.isBlank(info.name)){
            DeviceInfo.installApk(context, info.fileAddress, new InstallCallback() {
                @Override
                public void onResult(int i) {
                    // status 1 means the package was installed
                    if (i == 1) {
                        // Only status 1 is reported as an install event, with package name, name
                        // and file address joined by commas. Every status, success or not, still
                        // reaches the caller's callback when one is given.
                        QfqEventReporter.create().clone().className("QFQRewardVideoAd").methodName("onInstalled")
                                .platform("csj").paramValue(String.format("%s,%s,%s", info.packageName , info.name , info.fileAddress)).report();
                    }
                    if(callback != null){
                        callback.onResult(i);
                    }
                }
            });
        }
    }

    // True once more minutes have passed since registration than the configured limit (3 by default).
    public static boolean isInstallExpired() {
        // The register time is read before the null check below, so this method needs an ad config
        // to be loaded.
        long lastTime = AdSdkManager.getInstance().getAdConfig().getRegister_time();
        // Integer division turns elapsed milliseconds into whole minutes, and abs makes a future
        // register time count the same as a past one. For example, 330000 ms gives 330 s and then
        // 5 minutes.
        long minute = Math.abs((System.currentTimeMillis() - lastTime) / 1000) / 60;
        int activeMin = 3;
        // The configured limit is used only when ad turn and ex ad turn are both positive and the
        // template and its master control exist. Otherwise the limit stays at 3, so 5 minutes
        // gives true and exactly 3 gives false.
        if(AdSdkManager.getInstance().getAdConfig() != null
                && AdSdkManager.getInstance().getAdConfig().getAdTurn() > 0 && AdSdkManager.getInstance().getAdConfig().getExAdTurn() > 0 && AdSdkManager.getInstance().getAdConfig().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl() != null){
            activeMin = AdSdkManager.getInstance().getAdConfig().getTemplate().getMasterControl().getInstallActiveMin();
        }
        return minute > activeMin;
    }

    public static AdSessionProvider createAdRequest() {
        return new AdSessionController();
    }

    public static void saveAdId(String id) {
        // Persists the id in the default MMKV store under "qfq_ad_id".
        MMKV.defaultMMKV().encode("qfq_ad_id", id);
    }

    public static String getAdInfo() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static int getExAdTurn2() {
        int result=0;
        // Returns 0 when no config is loaded; unlike the two methods below, there is no stored
        // fallback.
        if(AdSdkManager.getInstance().getAdConfig() != null){
            result= AdSdkManager.getInstance().getAdConfig().getExAdTurn();
        }
        return result;
    }

    public static int getTurn2() {
        int result=0;
        if(AdSdkManager.getInstance().getAdConfig() != null){
            result= AdSdkManager.getInstance().getAdConfig().getTurn();
        }
        // A zero from the config, or no config at all, falls back to the persisted "qfq_turn" int,
        // the same rule AdActionImpl.hasRewardTurn applies.
        if(result == 0){
            result = PrefsStore.readInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        return result;
    }

    public static int getAdTurn2() {
        int result=0;
        if(AdSdkManager.getInstance().getAdConfig() != null){
            result= AdSdkManager.getInstance().getAdConfig().getAdTurn();
        }
        // Applies the same zero fallback, reading the "qfq_ad_turn" key.
        if(result == 0){
            result = PrefsStore.readInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        return result;
    }

    public static boolean isAdEnabled() {
        return PopupLauncher.isManualAdEnabled();
    }

    public static int getAdStyle(int which) {
        return AdSelector.getVideoCount(which);
    }

    public static void showBanner(Activity activity, boolean isLight, String systemUiVisibility, boolean isFullScreen) {
        DeviceInfo.setStatusBarStyle(activity, isLight, systemUiVisibility, isFullScreen);
    }

    public static void showRewardAd(Activity activity, String category, String mark, String target, String position) {
        PopupLauncher.startDownload(activity, category, mark, target, position);
    }

    public static boolean isAdAllowed(boolean isActive) {
        return PopupLauncher.applyManualAd(isActive);
    }

    public static int getWindowFlags(Activity activity) {
        NotchManager notchManager = NotchManager.getInstance();
        int result = notchManager.getStatusBarHeight(activity.getWindow());
        return result;
    }

    public static String getCachedAdInfo() {
        try {
            String configJson = AdSdkManager.getInstance().getConfigJson();
            // An empty or null JSON from the manager falls back to the copy stored in MMKV under
            // "QFQ_AD_INFO_367". Any exception on the way gives null.
            if(TextUtils.isEmpty(configJson)){
                configJson = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            }
            return configJson;
        }catch (Exception e){
            // fall through and return null
        }
        return null;
    }

    public static String getChannel() {
        // Returns the app id string, while getAdInfo above returns the channel.
        return AdSdkManager.getInstance().getAppIdString();
    }

    public static String getAppName() {
        return PopupLauncher.getToken();
    }

    public static String getRegion() {
        return AdSdkManager.getInstance().getSdkVersion();
    }

    // Intentionally does nothing.
    public static void setExtraParam(String key, String value) {
    }

    /**
     * Opens QfqCsjAdDialogActivity with score in the extra "type" and msg in the extra "code".
     */
    public static void startAdDialog(Activity activity ,int score , String msg){
        Intent intent = new Intent();
        intent.putExtra("type", score);
        intent.putExtra("code", msg);
        intent.setClass(activity, QfqCsjAdDialogActivity.class);
        activity.startActivity(intent);
    }
}
