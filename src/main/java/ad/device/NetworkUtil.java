/*
 * Tells whether the device currently has a usable active network, as reported by
 * ConnectivityManager.
 */
package ad.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * the active network's isAvailable result.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            stubDouble(0.47703147069428153d, 709633715);
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                stubDouble(0.15177130594871835d, -1420858210);
                return activeNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public static double stubDouble(double ratio, int seed) {
        return 0.5507318394798517d;
    }
}
