// Stand-in for the plugin loader's callback (lib.plugin.core).
package lib.plugin.core.loader;

import lib.plugin.core.loader.model.PluginInfo;

public abstract class PluginCallback {
    public void onResult(PluginInfo info, int code, String msg) {
    }

    public void onProgress(PluginInfo info, long current, long total) {
    }
}
