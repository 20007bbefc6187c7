// Stand-in for the OAID helper (oaid.helper.core.core.OaidSdk), the vendors' advertising id.
package oaid.helper.core.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The id is made once per install and kept in the app's preferences; it answers on the main
 * thread.
 */
public class OaidSdk {
    /**
     * Any non-null context counts as supported in this stub, and onOAIDGetError is never called.
     */
    public static boolean isSupported(Context context) {
        return context != null;
    }

    public static void getOaid(Context context, final OaidCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("oaid_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        final String oaid = id;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onOAIDGetComplete(oaid);
            }
        });
    }
}
