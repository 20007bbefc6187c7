/*
 * Grants consent at once: checkPermissions calls the callback with true, and does nothing for a
 * null callback.
 */
package ran6.ahhsx8.eywqxwv.util;

import app.update.model.BooleanCallback;

/**
 * 权限申请前的提示：本版本没有提示页，直接同意继续申请
 */
public class QfqCommonUtil {

    public static void checkPermissions(BooleanCallback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
