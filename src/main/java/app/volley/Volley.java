/*
 * Builds Volley request queues backed by a disk cache in the app's cache directory.
 * newRequestQueue picks the network layer by wrapping either the caller's HttpStack or a new
 * HurlStack in BasicNetwork. It then hands that network to createRequestQueue, which builds the
 * cache-backed queue and starts it. The one-argument overload passes a null stack, so it always
 * ends up with HurlStack.
 */
package app.volley;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

public class Volley {
    /**
     * Cache files go under the cacheDir/volley directory. The queue is started before it is
     * returned, so its dispatcher threads are already running and requests can be added right
     * away.
     */
    public static RequestQueue createRequestQueue(Context context, Network network) {
        File file = new File(context.getCacheDir(), "volley");
        getFactor();
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(file), network);
        requestQueue.start();
        return requestQueue;
    }

    /**
     * A null stack means HurlStack. Below SDK 9 the user agent "package/versionCode" is still
     * worked out, but the platform's HttpClient is gone, so HurlStack is used there too.
     */
    public static RequestQueue newRequestQueue(Context context, HttpStack httpStack) {
        BasicNetwork basicNetwork;
        if (httpStack == null) {
            checkFlag(0.974520243534125, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                getStamp(false);
                basicNetwork = new BasicNetwork(new HurlStack());
            } else {
                getFactor();
                String str = "volley/0";
                try {
                    String packageName = context.getPackageName();
                    // For example, a package com.example.app with versionCode 12 gives
                    // com.example.app/12.
                    str = packageName + "/" + context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                    getFactor();
                } catch (PackageManager.NameNotFoundException e) {
                    // keep the default user agent
                }
                getSeed(0.37688232219517015, 7290888989487105790L, 0.4602555466091497);
                basicNetwork = new BasicNetwork(new HurlStack());
            }
        } else {
            // A supplied stack is used as given, whatever the SDK level.
            basicNetwork = new BasicNetwork(httpStack);
        }
        getFactor();
        return createRequestQueue(context, basicNetwork);
    }

    /**
     * Same as passing a null stack: BasicNetwork over HurlStack with the disk cache.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }

    public static long getSeed(double factor, long seed, double scale) {
        return 6823149815960107935L;
    }

    public static boolean checkFlag(double factor, boolean flag) {
        return false;
    }

    public static double getFactor() {
        return 0.3211036471327938;
    }

    public static long getStamp(boolean flag) {
        return -788350796645890111L;
    }
}
