/*
 * Builds the permission activity with a list of permissions in the permission extra. It checks
 * that exactly those permissions were requested, replays a denied answer, and expects the static
 * callback to receive the result array before the screen finishes.
 */
package vip.qqf.common_library.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ran9.mxko7.nogwxijtbijqyv.tool.JobRun;

/** The invisible screen asks for the permissions it is given and hands the answer to the callback. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void answerReachesTheCallbackAndTheScreenCloses() {
        // A one-slot array holds the result, because the lambda can only capture effectively final
        // locals.
        final int[][] heard = new int[1][];
        // The callback is a static field, so it must be set before the activity is built and asks.
        PermissionActivity.permissionCallback = (permissions, grantResults) -> heard[0] = grantResults;
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(JobRun.host(), PermissionActivity.class).putExtra("permission", asked)).setup().get();

        // Robolectric records the request instead of showing a system dialog; the record gives
        // both the permissions and the request code.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(asked, request.requestedPermissions);
        // The recorded request code is passed back, so the activity's own code check matches.
        screen.onRequestPermissionsResult(request.requestCode, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(PackageManager.PERMISSION_DENIED, heard[0][0]);
        // The screen closes right after forwarding the answer, whatever that answer is.
        assertTrue(screen.isFinishing());
    }
}
