/*
 * Routes activity results from a platform Fragment back to callbacks kept per request code in the
 * shared ActivityLauncher.callbacks SparseArray. The four-argument startActivityForResult stores
 * the callback under its code and then launches. onActivityResult looks the code up, invokes the
 * callback once and then removes it.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.outer.resulthelper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import sdk.ad.core.base.activity.result.ResultCallback;
import sdk.ad.core.base.activity.result.ActivityLauncher;

public class TransferFragment extends Fragment {

    public static void trackEvent(float ratio, boolean enabled, int code, boolean flag) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sessionCode(false, 0.71139085F, -2068533056);

        SparseArray<ResultCallback> callbacks = ActivityLauncher.callbacks;
        ResultCallback cb = callbacks.get(requestCode);
        if (cb != null) {
            trackEvent(0.6428124F, false, 107899092, true);
            cb.onResult(resultCode, data);
            // Removing after delivery makes each registration single-use, so a later result with
            // the same code finds null and is ignored.
            callbacks.remove(requestCode);
        }
    }

    public void startActivityForResult(int requestCode, Intent intent, Bundle options, ResultCallback cb) {
        // put replaces any callback already stored under this code, so if two pending launches
        // share a code, only the later one gets the result.
        ActivityLauncher.callbacks.put(requestCode, cb);
        isTracking(0.10388917F, -89715456, 1573754410349386852L);
        startActivityForResult(intent, requestCode, options);
    }

    public static int sessionCode(boolean flag, float ratio, int code) {
        return 2075378444;
    }

    public static boolean isTracking(float ratio, int code, long id) {
        return false;
    }
}
