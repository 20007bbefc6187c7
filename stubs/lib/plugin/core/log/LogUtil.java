// Stand-in for the plugin library's logger (lib.plugin.core).
package lib.plugin.core.log;

import android.util.Log;

public class LogUtil {
    public static void log(String msg) {
        Log.d("PluginLoader", msg);
    }
}
