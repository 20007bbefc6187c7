// Stand-in for the plugin host (com.qihoo360.replugin.RePlugin); no plugin engine runs here.
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;

/**
 * install accepts a plugin file that exists; startActivity starts the intent in this app.
 */
public class RePlugin {
    public static PluginInfo install(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        // Nothing is parsed or installed here, while RePlugin installs the file and gives null if
        // that fails.
        return new PluginInfo(path);
    }

    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
