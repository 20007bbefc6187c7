/*
 * Asks UpdateRegistry's update report for an update and, in the callback, either opens an
 * UpdateDialog for a model that has an APK or shows a toast with the current version name. One
 * shared instance serves as the UpdateCheckStrategy.
 */
package app.update.checker;

import android.app.Activity;
import android.text.TextUtils;

import app.ad.bridge.UpdateRegistry;
import app.update.dialog.UpdateDialog;
import app.sdk.core.update.UpdateCheckStrategy;
import app.ads.AppUtil;
import app.ads.ToastUtil;

public class UpdateChecker implements UpdateCheckStrategy {

    private static final UpdateChecker instance = new UpdateChecker();

    public static UpdateChecker getInstance() {
        return instance;
    }

    @Override
    public void checkUpdate(Activity activity, boolean isMust) {

        try {
            // The callback may arrive after the activity is gone, so the activity is checked
            // before any UI work. Exceptions thrown while starting the check are only printed.
            UpdateRegistry.getUpdateReport().checkUpdate(model -> {
                        if (activity != null && !activity.isFinishing()) {
                            // Since && binds tighter than ||, a check with isMust false always
                            // enters this branch, even with a null model. The toast is therefore
                            // reached only when isMust is true and no model with an APK arrived.
                            if (model != null && !TextUtils.isEmpty(model.getApk()) || !isMust) {
                                // No dialog opens for a null model, an ignore value of 1 or an
                                // empty APK, so a non-forced check with nothing to offer ends
                                // silently.
                                if (model != null && model.getIgnore() != 1 && model != null && !TextUtils.isEmpty(model.getApk())) {
                                    UpdateDialog dialog = new UpdateDialog(activity, model);
                                    dialog.show();
                                }
                            } else {
                                ToastUtil.showToast(
                                        activity.getApplicationContext(), "\u5f53\u524d\u5df2\u662f\u6700\u65b0\u7248\u672c" + AppUtil.getVersionName(activity.getApplicationContext()));
                            }
                        } 
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
