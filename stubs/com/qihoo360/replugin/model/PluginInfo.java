// Stand-in for the plugin host's plugin record (com.qihoo360.replugin.model.PluginInfo).
package com.qihoo360.replugin.model;

public class PluginInfo {
    private final String path;

    public PluginInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
