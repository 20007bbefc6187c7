// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAPI).
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Keeps identity, super and profile properties on the device and hands each tracked event to the
 * registered listeners; nothing is sent. The anonymous id is made once per install and kept in
 * the app's preferences; identify replaces it as the distinct id and, when the id changes, calls back
 * every listener's identify.
 */
public class SensorsDataAPI {
    private static SensorsDataAPI instance;

    private Context context;
    private SAConfigOptions options;
    private String anonymousId;
    private String loginId;
    private boolean fragmentViewScreen;
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private final List<SAEventListener> listeners = new ArrayList<>();

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        SensorsDataAPI api = sharedInstance();
        api.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        api.options = options;
        SharedPreferences prefs = api.context.getSharedPreferences("sensorsdata_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("anonymous_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("anonymous_id", id).apply();
        }
        api.anonymousId = id;
        api.loginId = prefs.getString("distinct_id", null);
    }

    public void addEventListener(SAEventListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void identify(String distinctId) {
        if (distinctId == null || distinctId.isEmpty() || distinctId.equals(loginId)) {
            return;
        }
        loginId = distinctId;
        if (context != null) {
            context.getSharedPreferences("sensorsdata_stub", Context.MODE_PRIVATE).edit()
                    .putString("distinct_id", distinctId).apply();
        }
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.identify();
        }
    }

    /**
     * The identified id, else the anonymous one; null before the SDK is started.
     */
    public String getDistinctId() {
        return loginId != null ? loginId : anonymousId;
    }

    /**
     * Super properties are held only in this object's memory, while the SDK keeps them across app
     * restarts.
     */
    public void registerSuperProperties(JSONObject properties) {
        merge(properties, superProperties, true);
    }

    /**
     * Stored only in this object's memory, while the SDK sends it to the server as a profile
     * record.
     */
    public void profileSetOnce(JSONObject properties) {
        merge(properties, profile, false);
    }

    /**
     * Only sets a flag in this stub; in the SDK this turns on automatic $AppViewScreen events for
     * fragments.
     */
    public void trackFragmentAppViewScreen() {
        fragmentViewScreen = true;
    }

    /**
     * Fires an event on every call, where the SDK records the app install only once per install.
     */
    public void trackAppInstall(JSONObject properties) {
        track("$AppInstall", properties);
    }

    /**
     * The device and app facts every event carries.
     */
    public JSONObject getPresetProperties() {
        JSONObject preset = new JSONObject();
        try {
            preset.put("$os", "Android");
            preset.put("$os_version", Build.VERSION.RELEASE);
            preset.put("$manufacturer", Build.MANUFACTURER);
            preset.put("$model", Build.MODEL);
            preset.put("$lib", "Android");
            if (context != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                preset.put("$screen_width", metrics.widthPixels);
                preset.put("$screen_height", metrics.heightPixels);
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    preset.put("$app_version", info.versionName);
                } catch (Exception e) {
                    // no version
                }
            }
            if (anonymousId != null) {
                preset.put("$anonymization_id", anonymousId);
            }
        } catch (JSONException e) {
            // keep what was put
        }
        return preset;
    }

    private void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            JSONObject all = getPresetProperties();
            merge(superProperties, all, true);
            merge(properties, all, true);
            event.put("event", eventName);
            event.put("distinct_id", getDistinctId());
            event.put("time", System.currentTimeMillis());
            event.put("properties", all);
        } catch (JSONException e) {
            return;
        }
        for (SAEventListener listener : new ArrayList<>(listeners)) {
            listener.trackEvent(event);
        }
    }

    private static void merge(JSONObject from, JSONObject to, boolean overwrite) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (overwrite || !to.has(key)) {
                try {
                    to.put(key, from.get(key));
                } catch (JSONException e) {
                    // skip the key
                }
            }
        }
    }
}
