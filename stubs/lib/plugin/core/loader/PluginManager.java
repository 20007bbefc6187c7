// Stand-in for the plugin download/loader library (lib.plugin.core); no plugin server or engine runs here.
package lib.plugin.core.loader;

import android.content.Context;

/**
 * load answers through the callback: no plugin can be fetched on this host, so the result is a
 * failure (code 0) naming the plugin.
 */
public class PluginManager {
    private static final PluginManager instance = new PluginManager();

    public static PluginManager getInstance() {
        return instance;
    }

    public void load(Context context, String pluginName, PluginCallback callback) {
        if (callback != null) {
            callback.onResult(null, 0, "plugin not available: " + pluginName);
        }
    }
}
