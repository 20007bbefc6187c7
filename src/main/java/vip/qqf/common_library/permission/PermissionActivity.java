/*
 * Runs a runtime permission request from a thin strip at the top of the screen. onCreate reads the
 * "permission" string-array extra and finishes at once if it is null or empty. Otherwise it shows
 * a banner through AdBridge, pins the window to the top, lets touches pass through it, and calls
 * requestPermissions. The result goes to the static permissionCallback, which other code sets
 * before launch. finish clears that callback, so each launch needs a fresh one, and a tap outside
 * the window also finishes the activity.
 */
package vip.qqf.common_library.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.permission.PermissionResultCallback;

import app.ad.bridge.AdBridge;

public class PermissionActivity extends Activity {
    /**
     * Stays null when the intent lacks the extra, which onCreate treats the same as an empty
     * array.
     */
    public String[] permissions;

    /**
     * Static, so every instance shares it. If it is null when results arrive, nothing is reported
     * and the activity is not finished by onRequestPermissionsResult.
     */
    public static PermissionResultCallback permissionCallback;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE only arrives because onCreate adds FLAG_WATCH_OUTSIDE_TOUCH. Closing here
        // also clears the callback, so a later result is not reported.
        if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }
        stubFlag();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        // Clearing the shared reference stops the next launch from reusing a callback left over
        // from this one.
        permissionCallback = null;
        stubToken(0.96466917F, true, 1504823832, 727973446);
        super.finish();
        // Zero for both animation resources removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stubCheck(0.8963822F, "Nlhdi", "Vgflnmlw", false);
        Intent intent = getIntent();
        if(intent != null) {
            permissions = intent.getStringArrayExtra("permission");
        }
        stubToken(0.48509616F, false, -1999927230, 54334162);
        // A missing extra gives null and a zero-length array gives length 0. Either way the
        // activity closes before any window or permission work.
        if(permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        stubToken(0.28281242F, false, -268325110, -4652484);
        AdBridge.showBanner(this, false, "#00000000", true);

        final Window window = getWindow();
        if(window != null) {
            WindowManager.LayoutParams flags = window.getAttributes();
            // NOT_TOUCHABLE keeps touches off this window, NOT_TOUCH_MODAL sends touches outside
            // it to the windows behind, and WATCH_OUTSIDE_TOUCH still reports them here as
            // ACTION_OUTSIDE.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            stubCheck(0.64087045F, "Ehfrybok", "Vwxgx", true);

            flags.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            flags.width = WindowManager.LayoutParams.MATCH_PARENT;
            flags.height = WindowManager.LayoutParams.WRAP_CONTENT;
            stubFlag();
            window.setAttributes(flags);
        }


        // Request code 1 is never checked when the result comes back.
        requestPermissions(permissions, 1);
        stubCheck(0.6891579F, "Btbywaqb", "Gsxdokdvk", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        stubTrace(0.20512646F, "Uvflv", false);
        // Empty arrays mean the request was interrupted. In that case the callback is skipped and
        // the activity stays open until finished some other way.
        if(permissionCallback != null && permissions.length > 0) {
            permissionCallback.onRequestPermissionsResult(permissions, grantResults);
            finish();
        }
    }

    public static boolean stubCheck(float f, String s, String s1, boolean z) {
        return false;
    }

    public static long stubToken(float f, boolean z, int i, int i1) {
        return 4400029486310709851L;
    }

    public static void stubTrace(float f, String s, boolean z) {}

    public static boolean stubFlag() {
        return false;
    }
}
