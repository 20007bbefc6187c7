/*
 * Runs a device risk check with several asynchronous steps and reports one integer result: 0 when
 * the check fails or is skipped, 1 for a risky device, 2 when the server says no risk. verify
 * initialises SecurityDevice with a SecurityInitCallback. On success that callback posts
 * DelayedStart on mainHandler, which starts an InfoUploadTask on a new thread. The task collects a
 * QfqDeviceInfo, uploads it, and UploadResponseListener may then call requestRiskStatus to post
 * the device token. MMKV keys "check_risk" (a cached risky verdict) and "checkTime" (count of
 * successful token checks) are shared across calls and process restarts.
 */
package device.risk.check;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Field;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqDeviceInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;
import ran9.mxko7.nogwxijtbijqyv.tool.risk.QfqRiskActivity;

import app.net.api.ApiClient;
import app.sdk.shared.core.http.core.AdCallbacks;
import ad.device.SignatureHasher;
import ad.device.SimInfoUtils;

public class DeviceRiskChecker implements RiskCheckService {

    /**
     * A null context returns without any callback, and an empty appId reports 0 at once. A cached
     * risk reports 1 at once; otherwise the result arrives later through the init, upload and
     * token chain.
     */
    @Override
    public void verify(final Context context, final String appId, final RiskCheckService.RiskCallback callback) {

        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            if (callback != null) {
                callback.onResult(0);
            }
            return;
        }

        // The SDK gets the application context, but the caller's original context is what later
        // reaches collectDeviceInfo through SecurityInitCallback.
        final Context innerApplication = context.getApplicationContext();
        // 已判定为风险设备时直接回调，不再重复检测
        int checkrisk = MMKV.defaultMMKV().decodeInt("check_risk");
        // Only 1 short-circuits; any other stored value, including MMKV's default 0 for a missing
        // key, runs the full check.
        if (checkrisk == 1) {
            if (callback != null) {
                callback.onResult(checkrisk);
            }
            return;
        }
        // The callback object carries this checker, the context and the result callback so the
        // chain can resume once init finishes.
        SecurityDevice.getInstance().init(innerApplication, appId,
            new SecurityInitCallback(this, context, callback));
    }

    /**
     * Bound to the main looper, so the delayed DelayedStart runs on the main thread, and the heavy
     * work is then moved to its own thread by startInBackground.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Opens QfqRiskActivity only for result 1; results 0 and 2 are ignored.
     */
    @Override
    public void verifyAndShowRisk(final Context context, final String appId) {
        verify(
            context,
            appId,
            new RiskCheckService.RiskCallback() {
                @Override
                public void onResult(int code) {
                    if (code == 1) {
                        QfqRiskActivity.open(context);
                    }
                }
            });
    }

    /**
     * Each call starts a new, untracked thread, so collectDeviceInfo's file, network-interface and
     * package-manager probes run off the main thread.
     */
    public final void startInBackground(final Context context, final RiskCheckService.RiskCallback callback) {
        new Thread(new InfoUploadTask(this, context, callback))
            .start();
    }

    /**
     * checkTime is the stored count passed by UploadResponseListener, or -1 when the server sent
     * no limit, in which case the stored count is left alone.
     */
    public final void requestRiskStatus(final RiskCheckService.RiskCallback callback, final int checkTime) {
        SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
        ApiClient.getInstance()
            .postRiskToken(
                token,
                new AdCallbacks.AdResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A status other than 0, or a missing model, falls through to the 0 result
                        // at the end.
                        final int status = response.optInt("status");
                        if (status == 0) {
                            JSONObject model = response.optJSONObject("model");
                            if (model != null) {
                                if (checkTime > -1) {
                                    // Counts only successful replies; for example a stored 2
                                    // becomes 3, so with a server limit of 3 the next upload reply
                                    // stops before any token check.
                                    MMKV.defaultMMKV().encode("checkTime", checkTime + 1);
                                }
                                boolean isImplement = model.optBoolean("isImplement");
                                if (isImplement) {
                                    if (callback != null) {
                                        callback.onResult(1);
                                    }
                                    // The callback fires before this write. Persisting 1 makes
                                    // every later verify report 1 without any network work.
                                    MMKV.defaultMMKV().encode("check_risk", 1);
                                } else {
                                    if (callback != null) {
                                        callback.onResult(2);
                                    }
                                }
                                // Returning here skips the fallback 0 below, so the callback fires
                                // exactly once per reply.
                                return;
                            }
                        }
                        if (callback != null) {
                            callback.onResult(0);
                        }
                    }
                },
                new AdCallbacks.AdErrorListener() {
                    @Override
                    public void onError(QfqVolleyError volleyError) {
                        if (callback != null) {
                            callback.onResult(0);
                        }
                    }
                });
    }

    /**
     * Builds the upload report from independent probes; the probes defined below catch their own
     * errors and fall back to false or null instead of aborting the collection.
     */
    public QfqDeviceInfo collectDeviceInfo(Context context) {
        QfqDeviceInfo info = new QfqDeviceInfo();
        info.setMd5(SignatureHasher.getSignatureHash(context, "MD5"));
        info.setOpt(SimInfoUtils.getCarrierFromOperator(context));
        info.setOsVersion(Build.VERSION.SDK_INT);
        info.setHook(detectStackHook());
        info.setRoot(isRooted());
        info.setCharging(isCharging(context));
        info.setUsbDebug(isUsbDebugEnabled(context));
        info.setWifi(isWifiConnected(context));
        info.setVpn(isVpnActive());
        info.setSimulator(isEmulator(context));
        info.setAccessibility(isAccessibilityEnabled(context));
        info.setAccessibilityServices(getAccessibilityServices(context));
        // Runs last and writes straight into info; it may leave the Xposed fields unset.
        detectXposed(info);
        return info;
    }

    /**
     * True as soon as an executable su file exists in any of the six directories; a security error
     * while checking reports false.
     */
    public final boolean isRooted() {
        String[] paths = {
            "/system/bin/",
            "/system/xbin/",
            "/system/sbin/",
            "/sbin/",
            "/vendor/bin/",
            "/su/bin/"
        };
        try {
            for (String path : paths) {
                File file = new File(path, "su");
                if (file.exists() && file.canExecute()) {
                    return true;
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    public final boolean isAccessibilityEnabled(Context context) {
        try {
            // A null manager causes a NullPointerException, which is caught and reported as
            // disabled.
            AccessibilityManager am = context.getSystemService(AccessibilityManager.class);
            return am.isEnabled();
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * True only for an interface named tun0 or ppp0 that is up and has at least one address; a VPN
     * using another interface name is reported as false.
     */
    public final boolean isVpnActive() {
        try {
            Enumeration<NetworkInterface> enumerations = NetworkInterface.getNetworkInterfaces();
            while (enumerations.hasMoreElements()) {
                NetworkInterface netWorkInterface = enumerations.nextElement();
                if (netWorkInterface.isUp()
                        && netWorkInterface.getInterfaceAddresses().size() != 0) {
                    if ("tun0".equals(netWorkInterface.getName())
                            || "ppp0".equals(netWorkInterface.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable ig) {
        }
        return false;
    }

    public final boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            // With no active network, getActiveNetworkInfo returns null; the resulting exception
            // is caught and reported as not on Wi-Fi.
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Throwable t) {
        }
        return false;
    }

    public final boolean isUsbDebugEnabled(Context context) {
        try {
            // A missing setting defaults to 0, which is reported as not enabled.
            int adbEnabled =
                Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            return adbEnabled > 0;
        } catch (Throwable t) {
        }
        return false;
    }

    public final boolean isCharging(Context context) {
        try {
            // Registering a null receiver registers nothing and returns the last sticky battery
            // broadcast, or null if there is none.
            Intent batteryInfo = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryInfo != null) {
                int plugType = batteryInfo.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
                // Any value other than 0 is reported as charging, including the -1 default when
                // the extra is absent.
                return plugType != 0;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Any Throwable from EmulatorDetectUtil, including a linkage error, is reported as not an
     * emulator.
     */
    public static boolean isEmulator(Context context) {
        try {
            return EmulatorDetectUtil.isEmulator(context);
        } catch (Throwable t) {
        }
        return false;
    }

    // 通过异常堆栈查找 Xposed / Substrate 注入的调用帧
    public static boolean detectStackHook() {
        // Counts ZygoteInit frames; a second ZygoteInit frame in one stack is treated as a hook.
        int count = 0;
        try {
            // Throwing and catching locally captures the current thread's call stack for
            // inspection.
            throw new Exception("findhook");
        } catch (Exception ex) {
            final StackTraceElement[] ste = ex.getStackTrace();
            for (final StackTraceElement element : ste) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    count++;
                    if (count == 2) {
                        return true;
                    }
                }
                if (element.getClassName().equals("com.saurik.substrate.MS$2")
                        && element.getMethodName().equals("invoked")) {
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && element.getMethodName().equals("main")) {
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge")
                        && element.getMethodName().equals("handleHookedMethod")) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Loading XposedHelpers through the system class loader succeeds only where that class exists.
     * runInXposed is set only after both loadClass and newInstance succeed; any failure leaves
     * deviceInfo unchanged.
     */
    public static void detectXposed(QfqDeviceInfo deviceInfo) {
        try {
            if (deviceInfo == null) {
                return;
            }
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            Class<?> clazz = loader.loadClass("de.robv.android.xposed.XposedHelpers");
            Object helper = clazz.newInstance();
            deviceInfo.setRunInXposed(true);
            List<String> list = new ArrayList<>();
            collectHookedClassNames(helper, "fieldCache", list);
            collectHookedClassNames(helper, "methodCache", list);
            collectHookedClassNames(helper, "constructorCache", list);
            // xposedInfo stays unset when the three caches yield no names, not set to an empty
            // list.
            if (!list.isEmpty()) {
                deviceInfo.setXposedInfo(list);
            }
        } catch (Throwable t) {

        }
    }

    // 读取 XposedHelpers 缓存中的键，过滤常见系统包名后记录
    public static void collectHookedClassNames(
        Object helper, String fieldName, List<String> list) {
        // Reads the named field through reflection. Only a HashMap value contributes keys; any
        // other type, or null, returns without change. A non-String key throws ClassCastException,
        // which ends the loop but keeps the names already added.
        try {
            Field field = helper.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            Object object = field.get(helper);
            Set<?> set = null;
            if (object instanceof HashMap) {
                set = ((HashMap<?, ?>) object).keySet();
            }
            if (set == null) {
                return;
            }
            if (!set.isEmpty()) {
                for (Object ob : set) {
                    if (ob == null) {
                        continue;
                    }
                    // Empty names are skipped, and the prefix filters compare a lower-cased copy,
                    // so "Java.Util.X" is filtered like "java.util.X".
                    if (((String) ob).length() <= 0) {
                        continue;
                    }
                    if (((String) ob).toLowerCase().startsWith("android.support")) {
                        continue;
                    }
                    if (((String) ob).toLowerCase().startsWith("javax.")) {
                        continue;
                    }
                    if (((String) ob).toLowerCase().startsWith("android.webkit")) {
                        continue;
                    }
                    if (((String) ob).toLowerCase().startsWith("java.util")) {
                        continue;
                    }
                    if (((String) ob).toLowerCase().startsWith("android.widget")) {
                        continue;
                    }
                    if (((String) ob).toLowerCase().startsWith("sun.")) {
                        continue;
                    }
                    // The list is plain, so a name found in more than one cache is added once per
                    // cache, in field, method, constructor order.
                    list.add((String) ob);
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Returns every installed non-system accessibility service with its enabled state. Any error
     * returns null, not an empty list; for example an id without "/" makes indexOf return -1 and
     * substring throw. An id of "com.example.app/.MyService" splits into package "com.example.app"
     * and service ".MyService".
     */
    public static List<QfqDeviceInfo.AccessibilityInfo> getAccessibilityServices(Context context) {
        final List<QfqDeviceInfo.AccessibilityInfo> list = new ArrayList<>();
        try {
            AccessibilityManager accessibilityManager =
                    context.getSystemService(AccessibilityManager.class);
            List<AccessibilityServiceInfo> enabledServices =
                accessibilityManager.getEnabledAccessibilityServiceList(
                    AccessibilityServiceInfo.FEEDBACK_GENERIC);
            List<AccessibilityServiceInfo> installedServices =
                accessibilityManager.getInstalledAccessibilityServiceList();
            for (AccessibilityServiceInfo oneInfo : installedServices) {
                String id = oneInfo.getId();
                int serviceIndex = id.indexOf("/");
                String pkgName = id.substring(0, serviceIndex);
                if (isSystemApp(context, pkgName)) {
                    continue;
                }
                QfqDeviceInfo.AccessibilityInfo accessibilityInfo =
                    new QfqDeviceInfo.AccessibilityInfo();
                accessibilityInfo.setPackageName(pkgName);
                accessibilityInfo.setServiceName(oneInfo.getId().substring(serviceIndex + 1));
                accessibilityInfo.setDesc(oneInfo.getDescription());

                String appName = getAppLabel(context, pkgName);
                accessibilityInfo.setAppName(appName);
                boolean serviceEnabled = false;
                // The enabled list holds only FEEDBACK_GENERIC services, so a service enabled with
                // another feedback type is reported as not enabled.
                for (AccessibilityServiceInfo enableOne : enabledServices) {
                    if (TextUtils.equals(enableOne.getId(), oneInfo.getId())) {
                        serviceEnabled = true;
                        break;
                    }
                }
                accessibilityInfo.setEnabled(serviceEnabled);
                list.add(accessibilityInfo);
            }
        } catch (Throwable t) {
            return null;
        }
        return list;
    }

    /**
     * An unknown package or a lookup error returns false, so that service stays in the report.
     */
    public static boolean isSystemApp(Context context, String packageName) {
        try {
            Context innerContext = context.getApplicationContext();
            PackageManager pm = innerContext.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
            int flag = pkgInfo.applicationInfo.flags;
            return (flag & ApplicationInfo.FLAG_SYSTEM) == 1
                    || (flag & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 1;
        } catch (Throwable ig) {
        }
        return false;
    }

    /**
     * Returns null when the package cannot be found or its label cannot be loaded.
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            Context innerContext = context.getApplicationContext();
            PackageManager pm = innerContext.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, 0);
            return pkgInfo.applicationInfo.loadLabel(pm).toString();
        } catch (Throwable ig) {
        }
        return null;
    }

    /**
     * These static accessors let DelayedStart, SecurityInitCallback and UploadResponseListener
     * reach this instance's handler and steps.
     */
    public static Handler getMainHandler(DeviceRiskChecker checker) {
        return checker.mainHandler;
    }

    public static void startInBackgroundFor(DeviceRiskChecker checker, Context context, RiskCheckService.RiskCallback callback) {
        checker.startInBackground(context, callback);
    }

    public static void requestRiskStatusFor(DeviceRiskChecker checker, RiskCheckService.RiskCallback callback, int checkTime) {
        checker.requestRiskStatus(callback, checkTime);
    }
}
