// Stand-in for the TopOn ad SDK (com.anythink): init.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    private static final Map<String, Object> customMap = new HashMap<>();
    private static String appId;

    public static void initCustomMap(Map<String, Object> map) {
        customMap.putAll(map);
    }

    /**
     * Does nothing in this stub; TopOn logs the integration status.
     */
    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String id, String key) {
        appId = id;
    }
}
