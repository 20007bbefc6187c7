/*
 * Relays a Fragment's start, stop and destroy callbacks to a LifecycleDispatcher, so that
 * listeners can follow the host's lifecycle. The no-argument constructor makes a new dispatcher,
 * and the other constructor accepts one from the caller. Each callback runs the framework's super
 * method first and then dispatches.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.lifecycle;

import android.annotation.SuppressLint;
import android.app.Fragment;

import app.ad.lifecycle.LifecycleDispatcher;

public class QfqLifecycleManagerFragment extends Fragment {
    public final LifecycleDispatcher lifecycleHelper;

    public QfqLifecycleManagerFragment() {
        // Chains to the other constructor, so the final field is assigned in only one place.
        this(new LifecycleDispatcher());
        traceLifecycle(-5644255902897467575L, 2376095345022927407L);
    }

    @Override // android.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        traceLifecycle(191459244371363423L, 3399305963677895688L);
        this.lifecycleHelper.dispatchDestroy();
    }

    @Override // android.app.Fragment
    public void onStart() {
        super.onStart();
        traceLifecycle(4165591539482808830L, 6609110266763877162L);
        this.lifecycleHelper.dispatchStart();
    }

    @Override // android.app.Fragment
    public void onStop() {
        super.onStop();
        traceLifecycle(-6299761115655283185L, 3401419328972139698L);
        this.lifecycleHelper.dispatchStop();
    }

    /**
     * The system recreates fragments through the no-argument constructor, so after a recreation a
     * new dispatcher replaces the injected one.
     */
    @SuppressLint("ValidFragment")
    public QfqLifecycleManagerFragment(LifecycleDispatcher adLifecycle) {
        traceLifecycle(2499882289638995147L, -2987531227563186785L);
        this.lifecycleHelper = adLifecycle;
    }

    public static double traceLifecycle(long j, long j2) {
        return 0.675186386539536d;
    }
}
