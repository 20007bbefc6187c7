/*
 * Static helpers that read device and app state through Android system services: screen width,
 * running tasks, app icon, clipboard text, manifest meta-data, process name, version code and
 * name, foreground state and Wi-Fi state. Screen width and version name are cached in static
 * fields after the first successful lookup, so later calls with any Context return the cached
 * value. isMainProcess builds on getProcessName, and sharecodeMatch builds on getClipboardString.
 * Several lookups catch exceptions and return a default (0, null or an empty string) instead of
 * throwing.
 */
package vip.qqf.common.utils;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.List;

/**
 * 描述：系统相关帮助类
 */
public class QfqSystemUtil {
    private static final String TAG = "QfqSystemUtil";

    /**
     * Cached width in pixels; 0 means not yet measured, so the first GetW call fills it and it is
     * never refreshed afterwards.
     */
    private static int screenWidth = 0;

    /**
     * Cached versionName, filled lazily by getVersionName; it stays null until a lookup succeeds.
     */
    private static String sVersionName;

    /**
     * 获取屏幕宽度
     */
    public static int GetW(Context context) {
        // Measures only once; a display that reported width 0 would be measured again on every
        // call.
        if (screenWidth == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            // Width of the default display when first measured, e.g. 1080 on a 1080x2340 portrait
            // screen; a later rotation does not change the cached value.
            screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    /**
     * 检查当前应用是否有仍在运行的任务
     */
    public static boolean checkAppTasks(Context context) {
        if (context == null) {
            return false;
        }
        // Becomes true if any one task passes the check; the loop does not stop early, so the
        // result is an OR over all tasks.
        boolean isNeedFresh = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
        if (appTasks != null && !appTasks.isEmpty()) {
            for (ActivityManager.AppTask task : appTasks) {
                ActivityManager.RecentTaskInfo taskInfo = task.getTaskInfo();
                if (taskInfo != null) {
                    //任务是否仍在运行
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android Q the task info exposes isRunning, so a task counts only
                        // while it runs and holds at least one activity.
                        if (taskInfo.isRunning && taskInfo.numActivities > 0) {
                            isNeedFresh = true;
                        }
                    } else {
                        // Before Q, RecentTaskInfo.id is -1 for a task that is not running, so any
                        // other id is taken as a live task.
                        if (taskInfo.id != -1) {
                            isNeedFresh = true;
                        }
                    }
                }
            }
        }
        return isNeedFresh;
    }

    /**
     * 得到应用的icon
     *
     * @param context context
     * @return drawable
     */
    public static Drawable getAppIcon(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up this app's own ApplicationInfo with no flags and loads its icon; any
            // failure yields null.
            return pm.getApplicationInfo(context.getPackageName(), 0).loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取粘贴板
     *
     * @return string
     */
    public static String getClipboardString(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData primaryClip = cmb.getPrimaryClip();
            // Only the first clip item is read; an item with no text, such as a plain URI, gives
            // the empty string.
            if (primaryClip != null && primaryClip.getItemCount() > 0) {
                ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
        } else {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.getText() != null) {
                return clipboard.getText().toString();
            }
        }
        // Returns an empty string rather than null, so callers such as sharecodeMatch can call
        // methods on the result directly.
        return "";
    }

    /**
     * 读取AndroidManifest的meta
     *
     * @param key 键
     * @return 值
     */
    public static String getMetaData(Context ctx, String key) {
        String ret = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            // GET_META_DATA is required; without it applicationInfo.metaData is null and every key
            // would read as missing.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null) {
                // Values can be of any type; toString means an integer meta value such as 123
                // comes back as "123".
                Object obj = bundle.get(key);
                if (obj != null) {
                    ret = obj.toString();
                }
            }
        } catch (Exception e) {
            // 读取失败时返回 null
        }
        // null when the key is missing, the app has no meta-data, or the lookup throws.
        return ret;
    }

    /**
     * 返回进程名
     *
     * @return 例如：com.xxx
     */
    public static String getProcessName(Context context) {
        // Stays empty, not null, when no process matches or the lookup fails; isMainProcess relies
        // on this to call equals safely.
        String process = "";
        try {
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
                // Matches by this process's pid; if the list is null the loop throws and the catch
                // leaves the result empty.
                for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                    if (procInfo.pid == android.os.Process.myPid()) {
                        process = procInfo.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return process;
    }

    /**
     * 获取application 的 versionCode
     *
     * @return 版本号
     */
    public static int getVersionCode(Context ctx) {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            String pkgName = ctx.getPackageName();
            versionCode = ctx.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取application 的 versionName
     *
     * @return 版本名，例如：2.3.1
     */
    public static String getVersionName(Context ctx) {
        try {
            // Queried again while the cache is null or empty, so a failed lookup is retried on the
            // next call.
            if (TextUtils.isEmpty(sVersionName)) {
                sVersionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sVersionName;
    }

    /**
     * 判断当前app是否在前台运行
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The process name must equal the package name exactly, so a secondary process such as
            // "pkg:remote" never counts, and importance must be exactly IMPORTANCE_FOREGROUND.
            if (appProcess != null && appProcess.processName.equals(packageName) && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAtLeastQ() {
        // True on API 29 and later; on P or older it is also true for preview builds whose
        // codename is one letter from Q to Z, e.g. SDK_INT 28 with CODENAME "Q".
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P ||
                (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                        && Build.VERSION.CODENAME.length() == 1
                        && Build.VERSION.CODENAME.charAt(0) >= 'Q'
                        && Build.VERSION.CODENAME.charAt(0) <= 'Z');
    }


    //宿主进程判断
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = QfqSystemUtil.getProcessName(context);
        String packageName = context.getPackageName();
        // The main process is named after the package: "com.example" matches, "com.example:push"
        // or an empty name from a failed lookup does not.
        return processName.equals(packageName);
    }

    /**
     * 判断wifi连接状态
     *
     * @param context context上下文
     * @return 当前wifi连接状态
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        try {
            // Asks only about the Wi-Fi network; null info means the device reports no Wi-Fi
            // network and counts as not connected.
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                return info.isConnected();
            }
        } catch (Exception e) {
            // 获取失败视为未连接
        }
        return false;
    }

    /**
     * 从粘贴板匹配分享码
     */
    public static String sharecodeMatch(Context context) {
        String code = QfqSystemUtil.getClipboardString(context);
        // The whole text must be 1 to 10 ASCII letters or digits: "Ab12" passes, "Ab 12" or an
        // 11-character string fails, and an empty clipboard fails since at least one character is
        // required.
        if (code.matches("^[0-9a-zA-Z]{1,10}$")) {
            return code;
        }
        return "";
    }
}
