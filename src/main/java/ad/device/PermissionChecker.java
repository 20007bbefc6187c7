/*
 * Answers whether the app holds the storage or phone-state runtime permission. Each check returns
 * false for a null context instead of throwing, and isGranted is the storage check under another
 * name.
 */
package ad.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks of the ad layer.
 */
public class PermissionChecker {

    /**
     * Storage access for files in the shared Downloads directory.
     */
    public static boolean isGranted(Context context) {
        return hasStoragePermission(context);
    }

    public static boolean hasStoragePermission(Context context) {
        // True only when ContextCompat reports PERMISSION_GRANTED, so a denied permission and one
        // never asked for both give false.
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPhonePermission(Context context) {
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
