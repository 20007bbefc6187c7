/*
 * Wraps the analytics SDK: startup, user identity, super properties, device profile and event
 * reporting. initSensors starts the SDK on the main thread and sets a distinct id built from the
 * caller's id and the device id. It then registers super properties and tracks a page view. Events
 * go through trackOrCache, which either posts them to the backend through ApiClient or queues them
 * in DeviceInfoUploader. All main-thread work shares mainHandler.
 */
package app.ad.bridge;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.init.AdSdkManager;
import app.net.api.ApiClient;
import ad.device.DensityUtil;
import ad.device.DeviceInfo;
import ad.device.GsonUtil;
import ad.device.PermissionChecker;
import ad.device.PopupLauncher;
import ad.splash.DeviceInfoUploader;
import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqSensorsReport;

public class SensorsTracker {

    /**
     * Bound to the main looper, so posted runnables run on the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /* ================= 接口定义 ================= */

    public interface IdentifyCallback {
        void identify();
    }

    /**
     * The callback runs on the main thread, either at once or posted for later, so callers cannot
     * rely on it having run on return.
     */
    public static void identifyUser(IdentifyCallback callback) {
        identifyOnMainThread(callback);
    }

    public static void registerSuperProperties2() {
        try {
            JSONObject jsonObject = new JSONObject();
            // qfq_sv holds the region and qfq_cv the SDK version, with a blank version sent as an
            // empty string; a JSON error is only printed.
            jsonObject.put("qfq_sv", AdBridge.getRegion());
            String versionName = AdSdkManager.getInstance().appConfig.getSdkVersion();
            jsonObject.put("qfq_cv", GsonUtil.isBlank(versionName) ? "" : versionName);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void refreshSuperProperties() {
        registerSuperProperties2();
    }

    public static void sendReport(String key, JSONObject sensorData) {
        QfqReqSensorsReport req = new QfqReqSensorsReport();
        req.setEventName(key);
        req.setSensorData(sensorData);
        ApiClient.getInstance().reportSensors(req, null, null);
    }

    public static void trackPageView() {
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    public static void setDeviceProfile(boolean isWeixinInstalled) {
        try {
            Context context = AdSdkManager.getInstance().getContext();
            String network = DeviceInfo.getNetworkType(context);
            // wifi is true only when the network type string is exactly "wifi", and an empty type
            // counts as false.
            boolean wifi = !DeviceInfo.isEmpty(network) && network.equals("wifi");

            JSONObject props = new JSONObject();
            props.put("brand", Build.MANUFACTURER);
            props.put("model", Build.MODEL);
            props.put("os", "android");
            props.put("osversion", Build.VERSION.SDK_INT + "");
            props.put("screen_height", DensityUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            props.put("screen_width", DensityUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");
            props.put("wifi", wifi);
            props.put("carrier", getCarrierName(AdSdkManager.getInstance().getContext()));
            props.put("network_type", network);
            props.put("weixin", isWeixinInstalled);

            // profileSetOnce keeps values already set on the user profile, so later calls do not
            // overwrite these keys.
            SensorsDataAPI.sharedInstance().profileSetOnce(props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Runs inline when already on the main thread and otherwise posts to mainHandler; a null
        // runnable is ignored.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void identifyOnMainThread(final IdentifyCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.identify();
                }
            }
        });
    }

    /**
     * Returns an empty string without phone permission or when the lookup throws.
     */
    public static String getCarrierName(Context context) {
        String carrierName = "";
        if (PermissionChecker.hasPhonePermission(context)) {
            try {
                carrierName = DeviceInfo.getCarrierName(context);
            } catch (Exception e) {
                carrierName = "";
            }
        }
        return carrierName;
    }

    public static void trackProcessVisitor() {
        track("appProcessVisitor", null);
    }

    public static void initSensors(
            Application application,
            final boolean debug,
            final String distinctId,
            final IdentifyCallback identifyCallback
    ) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String url;
                // Debug picks the test project URL and also turns on SDK logging.
                if (debug) {
                    url = "https://collector.example/sa?project=default";
                } else {
                    url = "https://collector.example/sa?project=production";
                }

                SAConfigOptions config = new SAConfigOptions(url)
                        .setAutoTrackEventType(15)
                        .enableLog(debug);

                config.enableJavaScriptBridge(true);
                config.enableTrackAppCrash();
                // The SDK is started here so that sharedInstance on the next line returns the
                // configured instance.
                SensorsDataAPI.startWithConfigOptions(application, config);

                SensorsDataAPI sensorsDataAPI = SensorsDataAPI.sharedInstance();
                String imei2 = AdSdkManager.getInstance().getDeviceId();

                // An empty device id throws here, on the main thread. By then the SDK has started,
                // but the listener, the identify call and the super properties are not yet set.
                if (TextUtils.isEmpty(imei2)) {
                    throw new IllegalArgumentException("无法获取imei2");
                }

                sensorsDataAPI.addEventListener(new SAEventListener() {
                    @Override
                    public void trackEvent(JSONObject event) {
                    }

                    @Override
                    public void login() {
                    }

                    @Override
                    public void logout() {
                    }

                    // Each identify event from the SDK re-runs the caller's callback on the main
                    // thread through identifyUser.
                    @Override
                    public void identify() {
                        SensorsTracker.identifyUser(identifyCallback);
                    }

                    @Override
                    public void resetAnonymousId() {
                    }
                });
                // The distinct id joins both values with an underscore, e.g. "u1" and "abc" give
                // "u1_abc".
                sensorsDataAPI.identify(distinctId + "_" + imei2);
                refreshSuperProperties();
                trackPageView();
            }
        });
    }

    public static void configureSensors(Application application, SAConfigOptions config) {
        SensorsDataAPI.startWithConfigOptions(application, config);
    }

    /**
     * The ad config has arrived: the super properties are set again.
     */
    public static void onConfigReady() {
        refreshSuperProperties();
    }

    public static void trackInstall() {
        // Install tracking is skipped for one manufacturer on Android 7.1 or lower once the ad
        // popup has been confirmed.
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1
                && PopupLauncher.isAdPopConfirmed()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Any exception while building or tracking is only printed.
            jsonObject.put("DownloadChannel", AdBridge.getAdInfo());
            SensorsDataAPI.sharedInstance().trackAppInstall(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void track(String key, JSONObject sensorData) {
        trackOrCache(key, sensorData, false);
    }

    /**
     * Without force and with a context present, the event is sent at once. Otherwise it is sent
     * only when the SDK has a distinct id, a context exists and device info was already uploaded.
     * With an id and a context but no upload yet, it is queued and an upload starts. With no id or
     * no context, it is only queued.
     */
    public static void trackOrCache(String key, JSONObject sensorData, boolean force) {
        // A null context always ends in the queue, since the inner check also requires a context.
        if (force || AdSdkManager.getInstance().getContext() == null) {
            if (!DeviceInfo.isEmpty(SensorsDataAPI.sharedInstance().getDistinctId())
                    && AdSdkManager.getInstance().getContext() != null) {
                if (DeviceInfoUploader.getUploadedFlag().get()) {
                    sendReport(key, sensorData);
                } else {
                    DeviceInfoUploader.enqueue(key, sensorData);
                    DeviceInfoUploader.upload();
                }
            } else {
                DeviceInfoUploader.enqueue(key, sensorData);
            }
        } else {
            sendReport(key, sensorData);
        }
    }

}
