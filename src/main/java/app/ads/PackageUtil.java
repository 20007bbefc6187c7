/*
 * Checks whether a package is installed by looking it up in PackageManager.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * 检查包是否存在
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // Reached only when the lookup succeeds, and checkFlag returns true for any argument.
            // A lookup failure is caught and gives false.
            return checkFlag("Qctbxkj");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean checkFlag(String flag) {
        return true;
    }
}
