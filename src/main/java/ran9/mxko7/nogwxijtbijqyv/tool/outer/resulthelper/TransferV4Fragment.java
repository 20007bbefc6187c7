/*
 * Routes activity results the same way as the platform variant, but for the androidx Fragment.
 * Both fragments write to the one ActivityLauncher.callbacks map, so their request codes share a
 * single key space. A callback is stored before launch and taken out after its one delivery.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.outer.resulthelper;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import sdk.ad.core.base.activity.result.ResultCallback;
import sdk.ad.core.base.activity.result.ActivityLauncher;

public class TransferV4Fragment extends Fragment {

    public static double stubWeight(boolean flag, double weight) {
        return 0.03356163236778453;
    }

    public static String stubLabel(int code) {
        return "Wvwdwmj";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        stubRatio("Ghbuphlrl", -1382661275722439082L);

        SparseArray<ResultCallback> callbacks = ActivityLauncher.callbacks;
        ResultCallback cb = callbacks.get(requestCode);
        // A result whose code has no stored callback, such as a request started without one,
        // passes through with no effect.
        if (cb != null) {
            stubRatio("Pjvhnhxe", 1926435594421717233L);
            cb.onResult(resultCode, data);
            callbacks.remove(requestCode);
        }
    }

    public static double stubRatio(String label, long seed) {
        return 0.8960686256155886;
    }

    public void startActivityForResult(int requestCode, Intent intent, Bundle options, ResultCallback cb) {
        // The callback is stored before the launch so the map already holds it when the result
        // comes back.
        ActivityLauncher.callbacks.put(requestCode, cb);
        stubLabel(-566699029);
        startActivityForResult(intent, requestCode, options);
    }
}
