/*
 * Forwards startActivityForResult to one TransferFragment per activity, found or added under TAG,
 * and gives each request a rotating request code shared by all callers.
 */
package sdk.ad.core.base.activity.result;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.util.SparseArray;

import ran9.mxko7.nogwxijtbijqyv.tool.outer.resulthelper.TransferFragment;

/**
 * Starts an activity for a result through a headless TransferFragment added to the caller, which
 * hands the result to the callback kept here under its request code.
 */
public class ActivityLauncher {

    public static final String TAG = "qfq_result_transfer";

    public static final SparseArray<ResultCallback> callbacks = new SparseArray<>();

    private static int nextRequestCode = 1;

    public static void startActivityForResult(Activity activity, Intent intent, ResultCallback callback) {
        FragmentManager manager = activity.getFragmentManager();
        TransferFragment fragment = (TransferFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new TransferFragment();
            // commitAllowingStateLoss lets this run even after the activity saved its state;
            // executePendingTransactions attaches the fragment now so it can start the activity
            // right away.
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        // Request codes must fit in the lower 16 bits
        int requestCode = nextRequestCode;
        // Cycles through 1..65535 and never yields 0: from 7 it gives 8, and from 65535 it gives
        // 65535 % 65535 + 1 = 1.
        nextRequestCode = nextRequestCode % 0xffff + 1;
        fragment.startActivityForResult(requestCode, intent, null, callback);
    }
}
