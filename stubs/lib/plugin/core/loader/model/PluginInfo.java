// Stand-in for the plugin loader's plugin description (lib.plugin.core).
package lib.plugin.core.loader.model;

public class PluginInfo {
    private final String path;

    public PluginInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
