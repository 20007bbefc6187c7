/*
 * Wraps activity starts with null guards and reads the component of the app's first task.
 * startActivity adds the new-task flag when the context is not an Activity. The
 * startActivityForResult overloads build an explicit intent for a class with optional extras.
 * getRootActivityComponent asks ActivityManager for the app's tasks.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

public class ActivityLauncher {

    public ActivityLauncher() {
    }

    public static void startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        boolean isActivity = context instanceof Activity;
        // Starting an activity from a non-Activity context, such as an Application or Service,
        // needs FLAG_ACTIVITY_NEW_TASK or the platform throws. The flag is added to the caller's
        // own intent object.
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取第一个Activity的ComponentName
     *
     * @return the first activity's ComponentName,The default returns null
     */
    public static ComponentName getRootActivityComponent(Context context) {
        // Only the first task in the list is read. Null comes back when there are no tasks, no
        // task info or no base intent. A null context is not checked and throws here.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                Iterator<ActivityManager.AppTask> iterator = appTasks.iterator();
                if(iterator.hasNext()){
                    ActivityManager.AppTask appTask = iterator.next();
                    ActivityManager.RecentTaskInfo recentTaskInfo = appTask.getTaskInfo();
                    if (recentTaskInfo != null && recentTaskInfo.baseIntent != null) {
                        return recentTaskInfo.baseIntent.getComponent();
                    }
                }
            }
        }
        return null;
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(activity, cls, null, requestCode);
    }
}
