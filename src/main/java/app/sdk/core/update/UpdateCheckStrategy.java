/*
 * Single-method contract for running an update check from an activity.
 */
package app.sdk.core.update;

import android.app.Activity;

/**
 * 检查更新，isMust 为 true 时已是最新版本也给出提示
 */
public interface UpdateCheckStrategy {

    void checkUpdate(Activity activity, boolean isMust);
}
