/*
 * Static helpers that query the running app and device: foreground state, version name, SDK level,
 * process name, running tasks, manifest meta-data and clipboard text. Most go through
 * ActivityManager or PackageManager taken from the passed Context. Several swallow exceptions and
 * fall back to false, null or an empty string. The version name is kept in a shared static field,
 * and isMainProcess builds on getCurrentProcessName.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class AppUtil {

    /**
     * Filled by the first successful getVersionName call. A null or empty value makes the next
     * call query PackageManager again.
     */
    public static String cachedVersionName;

    /**
     * 判断app是否在前台运行
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String pkgName = context.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcessList = am.getRunningAppProcesses();
        if (null == appProcessList) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            // Only a process named exactly as the package counts, so a secondary process such as
            // "pkg:remote" never makes this true. The process must also be at
            // IMPORTANCE_FOREGROUND.
            if (appProcess != null && appProcess.processName.equals(pkgName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // The application is in the foreground
                return true;
            }
        }

        return false;
    }

    /**
     * 获取版本号
     *
     * @param context 上下文
     * @return 获取的版本号
     */
    public static String getVersionName(Context context) {
        try {
            if (TextUtils.isEmpty(cachedVersionName)) {
                cachedVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                        .versionName;
            }
        } catch (Exception e) {
            // On failure the cached value, possibly null, is returned unchanged.
            e.printStackTrace();
        }
        return cachedVersionName;
    }

    /**
     * 判断系统是否为Android Q或以上（含Q及之后的预览版）
     */
    public static boolean isPreviewSdk() {
        // True on API levels above P, or when the codename is a single letter from Q to Z, e.g. a
        // preview build reporting "Q" while SDK_INT is still 28. A release build reports the
        // three-letter codename REL, so only the SDK check applies to it.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P ||
                (Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'Q' &&
                        Build.VERSION.CODENAME.charAt(0) <= 'Z');
    }

    /**
     * 获取当前进程的name
     *
     * @return String    包名，进程名
     */
    public static String getCurrentProcessName(Context context) {
        // Stays empty if no process entry matches this pid or if anything throws, including a null
        // process list in the loop below.
        String currentProcessName = "";
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                        .getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        currentProcessName = appProcess.processName;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentProcessName;
    }

    /**
     * 查询当前应该有没有运行的任务
     *
     * @param context Context对象
     * @return 是否有任务
     */
    public static boolean hasRunningTask(Context context) {
        if (context == null) {
            return false;
        }
        boolean hasRunningTask = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        List<ActivityManager.AppTask> taskList = am.getAppTasks();
        if (taskList == null || taskList.isEmpty()) {
            return false;
        }

        for (ActivityManager.AppTask appTask : taskList) {
            ActivityManager.RecentTaskInfo taskInfo = appTask.getTaskInfo();
            if (taskInfo == null) {
                continue;
            }

            // From Q on, the task must be flagged running and hold at least one activity. Before
            // Q, any task with an id other than -1 counts. The loop keeps going after a match, and
            // the result is true when any task passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (taskInfo.isRunning && taskInfo.numActivities > 0) {
                    hasRunningTask = true;
                }
            } else {
                if (taskInfo.id != -1) {
                    hasRunningTask = true;
                }
            }
        }

        return hasRunningTask;
    }

    /**
     * 获取AndroidManifest中配置的资源值，String类型
     *
     * @param metaKey metaData节点下配置的key
     */
    public static String getMetaDataString(Context context, String metaKey) {
        String metaValue = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                Object obj = applicationInfo.metaData.get(metaKey);
                if (obj != null) {
                    // Any value type is turned into text, so an integer meta-data value 5 comes
                    // back as "5". A missing key, missing meta-data or any exception gives null.
                    metaValue = obj.toString();
                }
            }
        } catch (Exception e) {
        }
        return metaValue;
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String currentProcessName = getCurrentProcessName(context);
        // True only when the process name equals the package name. An empty name from a failed
        // lookup gives false.
        return currentProcessName.equals(context.getPackageName());
    }

    public static String getValidClipboardText(Context context) {
        String clipboardText = getClipboardText(context);

        // Accepts 1 to 10 ASCII letters or digits with nothing else. "Ab12" passes, while "ab-1"
        // or an 11-character string returns "".
        if (clipboardText.matches("^[0-9a-zA-Z]{1,10}$")) {
            return clipboardText;
        } else {
            return "";
        }
    }

    public static String getClipboardText(Context context) {
        // Reads only the first clip item's text. It returns "" for no clipboard, no clip or a
        // non-text item, so callers never get null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = (clipboard != null) ? clipboard.getPrimaryClip() : null;
            if (clipData != null && clipData.getItemCount() > 0) {
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && item.getText() != null) {
                    return item.getText().toString();
                }
            }
            return "";
        } else {
            @SuppressWarnings("deprecation")
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.getText() != null) {
                return clipboard.getText().toString();
            }
            return "";
        }
    }
}
