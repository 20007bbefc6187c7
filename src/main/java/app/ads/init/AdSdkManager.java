/*
 * Singleton that starts the ad stack. init stores the application and its configuration,
 * initializes MMKV and the OAID helper, and once privacy consent is given, identifyDevice starts
 * the analytics tracker, whose identify callback calls requestAdConfig. A successful config
 * response is kept in memory and in MMKV. checkAndSync then chooses which ad platforms to
 * initialize, dispatchResult notifies the listeners, and a 30-minute timer refreshes the config
 * through requestConfig. On later starts the cached config lets agreePrivacy skip the network
 * fetch. init must run first, because identifyDevice, checkMatch and the platform initializers
 * dereference application or appConfig.
 */
package app.ads.init;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.weishu.reflection.Reflection;

import org.json.JSONObject;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdConfig;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqMatchInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqUser;
import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqInfo;
import ran9.mxko7.nogwxijtbijqyv.tool.model.req.QfqReqInit;
import ran9.mxko7.nogwxijtbijqyv.tool.outer.net.QfqVolleyError;
import ran9.mxko7.nogwxijtbijqyv.tool.receive.QfqActiveStateReceiver;
import ran9.mxko7.nogwxijtbijqyv.tool.view.GlobalAdapter;

import ad.sdk.core.api.AdOverlay;

import ad.sdk.core.api.AdEventListener;
import ad.sdk.core.api.PrivacyConfig;
import app.sdk.shared.core.http.core.AdCallbacks;
import app.net.api.ApiClient;
import ad.device.AdIndexTimer;
import ad.device.AdSelector;
import ad.device.DeviceInfo;
import ad.device.DelayedTaskRunner;
import ad.device.GsonUtil;
import ad.device.OaidInitializer;
import ad.device.PrefsStore;
import app.ad.bridge.AdBridge;
import ad.sdk.core.api.AdEntry;
import app.ad.bridge.SensorsTracker;
import ad.report.AdConfigChecker;
import ad.splash.ApkDownloadHelper;
import ad.splash.DeviceInfoUploader;
import ad.splash.TrackerManager;

/**
 * 广告SDK管理单例
 * 负责广告SDK的初始化、隐私授权、配置拉取及各广告平台的初始化
 */
public class AdSdkManager {

    // SDK 状态标志
    public static AtomicBoolean sdkInitialized = new AtomicBoolean(false);
    // 隐私权限是否已授权
    public boolean privacyGranted;

    // 广告配置对象
    public QfqAdConfig.AdConfigModel adConfig;

    // 渠道匹配请求是否已返回
    public static AtomicBoolean readyFlag = new AtomicBoolean(false);
    /**
     * Created on the calling thread in requestMatch to run the 2-second match timeout; it is
     * replaced on every call.
     */
    public Handler handler;
    /**
     * Lazily filled from the MMKV key "ev" by getEventCode.
     */
    public String eventCode;
    /**
     * Cached result of DeviceInfo.getUniqueId, computed only after privacy consent; see
     * getDeviceId.
     */
    public String deviceIdValue;

    // 应用配置
    public String oaid;
    /**
     * Configuration passed to init, supplying the app id, name, debug flag, channel code, match
     * channels and secret read throughout this class.
     */
    public AdEventListener appConfig;
    /**
     * Raw JSON of the last successful config response, set by both requestAdConfig and
     * requestConfig.
     */
    public String configJson;
    /**
     * Listeners waiting for the init result; dispatchResult removes each one after notifying it,
     * so each registration gets at most one callback.
     */
    public final List<PrivacyConfig> listeners = new ArrayList<>();
    public QfqUser currentUser;
    public Application application;
    /**
     * Created once by startTimer, so a repeated successful config response does not start a second
     * 30-minute loop.
     */
    public DelayedTaskRunner repeatTimer;
    /**
     * Created only when no OAID is stored yet; see initTracker.
     */
    public OaidInitializer trackerHelper;

    // 单例实例
    public static volatile AdSdkManager instance = null;

    /**
     * Makes requestConfig skip its first invocation from the timer task.
     */
    public boolean firstExecute = true;

    public AdSdkManager() {
    }

    /**
     * 获取单例实例
     */
    public static AdSdkManager getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check inside the lock stops two racing threads from
        // each creating one.
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    public static AtomicBoolean getReadyFlag() {
        return readyFlag;
    }

    public static AtomicBoolean getInitFlag() {
        return sdkInitialized;
    }

    /**
     * SDK 初始化入口
     *
     * @param application 应用上下文
     * @param appConfig   广告 SDK 初始化所需配置对象
     * @param isGranted   用户是否已同意隐私协议
     * @param config      初始化状态监听器，可以传null
     */
    public void init(Application application, AdEventListener appConfig, boolean isGranted, PrivacyConfig config) {
        // These fields must be set before initTracker and identifyDevice, which read application
        // and appConfig.
        this.application = application;
        this.appConfig = appConfig;
        this.privacyGranted = isGranted;

        // 初始化本地缓存
        MMKV.initialize(application);
        // Runs before initTracker, so the tracker setup happens after this call on the
        // application.
        Reflection.unseal(this.application);
        // 初始化设备标识工具（OAID）
        initTracker();
        // 处理权限逻辑
        if (isGranted) {
            // The listener is only registered on the granted path. When consent is still pending
            // it is told of the failure here but not kept, so agreePrivacy must be given the
            // listener again.
            addListener(config);
            // 尝试识别设备发起请求
            identifyDevice();
        } else {
            // A null listener is allowed; it simply receives no failure callback.
            if (config != null) {
                config.onInitFailed("尚未执行权限申请");
            }
        }
    }

    /**
     * 用户隐私授权回调
     *
     * @param isGranted 是否同意隐私协议
     * @param config    初始化状态监听器，提供回调接口。
     */
    public void agreePrivacy(boolean isGranted, PrivacyConfig config) {
        // Duplicates are ignored, so a listener already added by init is notified once, not twice.
        if (config != null && !listeners.contains(config)) {
            listeners.add(config);
        }
        this.privacyGranted = isGranted;
        // With a config already cached in MMKV from an earlier run, platforms are initialized and
        // listeners notified at once, with no identifyDevice call or network request; otherwise
        // the flag stays false until the tracker's identify callback fires.
        if (isGranted) {
            // 若已有缓存配置，直接初始化
            if (getInstance().getAdConfig() != null) {
                // Set before checkAndSync so anything reading getInitFlag during platform setup
                // already sees the SDK as started.
                sdkInitialized.set(true);
                checkAndSync();
                dispatchResult(true, null);
            } else {
                // 若无配置，发起远程请求
                sdkInitialized.set(false);
                // Starts the tracker, whose identify callback later fetches the config.
                identifyDevice();
            }
        } else {
            dispatchResult(false, "尚未执行权限申请");
        }
    }


    /**
     * 初始化统计设备信息（标识设备、发送首次请求）
     */
    public final void identifyDevice() {
        // Requires init to have stored appConfig and application; the config request is only sent
        // once the tracker reports through its identify callback.
        SensorsTracker.initSensors(application, appConfig.isDebug(), appConfig.getAppId(), new SensorsTracker.IdentifyCallback() {
            @Override
            public void identify() {
                // The flag turns true once the device is identified, before the config response
                // arrives, so it does not mean the config was loaded.
                sdkInitialized.set(true);
                // Uses the OAID stored in MMKV, which may be null; requestAdConfig then sends the
                // request without one.
                requestAdConfig(getStoredOaid());
            }
        });
    }

    /**
     * 获取缓存的广告配置对象，若为空则从本地缓存中加载
     */
    public QfqAdConfig.AdConfigModel getAdConfig() {
        // Returns the in-memory config if set. Otherwise it tries the MMKV copy written by
        // requestAdConfig or requestConfig, and returns null when nothing is cached, the JSON
        // fails to parse, or the model is missing.
        if (adConfig == null) {
            synchronized (this) {
                try {
                    // Same key the two config requests write the full response to, so this reads a
                    // complete QfqAdConfig, not just the model.
                    String config = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
                    if (!DeviceInfo.isEmpty(config)) {
                        QfqAdConfig adConfigData = new Gson().fromJson(config, QfqAdConfig.class);
                        // A parsed wrapper without a model leaves adConfig null, so the next call
                        // tries MMKV again.
                        if (adConfigData != null && adConfigData.getModel() != null) {
                            adConfig = adConfigData.getModel();
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return adConfig;
    }

    /**
     * 按平台 ID 初始化穿山甲 SDK
     */
    public final void initCsjSdk() {
        // The CSJ app id comes from AdSelector; an empty id skips this SDK entirely.
        String codeId = AdSelector.getPlatformId("csj");
        if (!DeviceInfo.isEmpty(codeId)) {
            // Builder options are taken from appConfig for the app name and debug mode;
            // multi-process support is switched on.
            TTAdConfig config = new TTAdConfig.Builder().appId(codeId)
                    .useTextureView(true)
                    .appName(appConfig.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(appConfig.isDebug())
                    .directDownloadNetworkType(4, 3)
                    .supportMultiProcess(true)
                    .build();
            //初始化头条SDK
            TTAdSdk.init(application, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int i, String s) {


                }
            });
        }
    }

    /**
     * Runs initCsjSdk on the main thread, either directly when already there or by posting to the
     * main looper, so the call may finish after this method returns.
     */
    public final void initOnMainThread() {
        // Comparing loopers identifies the main thread: Looper.myLooper() is the main looper only
        // when called from it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            initCsjSdk();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    initCsjSdk();
                }
            });
        }
    }

    /**
     * 按平台 ID 初始化广点通 SDK
     */
    public final void initGdtSdk() {
        String appId = AdSelector.getPlatformId("gdt");
        // A blank GDT app id leaves that SDK uninitialized.
        if (!GsonUtil.isBlank(appId)) {
            GDTADManager.getInstance().initWith(application.getApplicationContext(), appId);
        }
    }

    /**
     * 按平台 ID 初始化快手 SDK
     */
    public final void initKsSdk() {
        String appId = AdSelector.getPlatformId("ks");
        if (!GsonUtil.isBlank(appId)) {
            KsAdSDK.init(application.getApplicationContext(), new SdkConfig.Builder()
                    .appId(appId)
                    .showNotification(true)
                    .build());
        }
    }

    /**
     * 初始化聚合广告 SDK
     */
    public final void initTopOnSdk() {
        try {
            // Copies only dimension entries with non-empty values. For example {"a":"1","b":""}
            // becomes {"a":"1"}, and an all-empty map skips initCustomMap.
            if (getAdConfig().getDimension() != null && getAdConfig().getDimension().size() > 0) {
                Map<String, Object> map = new HashMap<>();
                for (Map.Entry<String, String> entry : getAdConfig().getDimension().entrySet()) {
                    if (!TextUtils.isEmpty(entry.getValue())) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
                // Any exception here, including a null config from getAdConfig, is swallowed, and
                // the aggregator init below still runs without custom dimensions.
                if (map.size() > 0) {
                    ATSDK.initCustomMap(map);
                }
            }
        } catch (Exception ignore) {
        }
        // Runs on every call, before ATSDK.init.
        ATSDK.integrationChecking(application);
        // Both the app id and key for the aggregator come from AdSelector under the "top_un"
        // entry.
        String topAppId = AdSelector.getPlatformId("top_un");
        String topAppKey = AdSelector.getAppKey("top_un");
        ATSDK.init(application, topAppId, topAppKey);
    }

    /**
     * 根据配置判断是否要加载聚合平台
     * 不加载时判断 csj_un：
     * 配置了走穿山甲反推
     * 未配置则逐个初始化各平台
     */
    public final void initAdPlatforms() {
        // Any non-null top_unEnable value selects the aggregator path, and the individual platform
        // SDKs below are then not started here.
        if (getAdConfig() != null && getAdConfig().getTop_unEnable() != null) {
            // Direct download is switched on when AdBridge.hasAdPermission() returns false, and
            // off when it returns true.
            TTATInitManager.getInstance().setIsOpenDirectDownload(!AdBridge.hasAdPermission());
            initTopOnSdk();
        } else {
            String csjAppId = AdSelector.getPlatformId("csj_un");
            //穿山甲反推
            if (!DeviceInfo.isEmpty(csjAppId)) {
                // 初始化广告 SDK
                AdLoader.load(application.getApplicationContext(), appConfig.getAppName(), csjAppId, appConfig.isDebug());
            } else {
                // Fallback when neither the aggregator nor csj_un is configured; each of the three
                // initializers skips itself when its own platform id is empty.
                initOnMainThread();
                initGdtSdk();
                initKsSdk();
            }
        }
    }

    /**
     * 第一次请求广告配置
     *
     * @param oaid 设备唯一标识
     */
    public void requestAdConfig(String oaid) {
        // 构建参数并发起请求
        QfqReqInfo reqInfo = new QfqReqInfo();

        // An empty or null OAID is left out of the request instead of being sent as blank.
        if (!DeviceInfo.isEmpty(oaid)) {
            reqInfo.setOaid(oaid);
        }

        // Runs once per identification; the periodic refresh goes through requestConfig instead.
        ApiClient.getInstance().sendInfo(reqInfo, new AdCallbacks.AdResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                QfqAdConfig adConfigInfo = new Gson().fromJson(response.toString(), QfqAdConfig.class);
                // A status of 0 with a model counts as success; any other status or a missing
                // model goes to the failure branch.
                if (adConfigInfo != null && adConfigInfo.getModel() != null && adConfigInfo.getStatus() == 0) {

                    // 广告 SDK 初始化配置
                    configJson = response.toString();
                    adConfig = adConfigInfo.getModel();

                    //缓存轮巡开关
                    PrefsStore.writeInt(application, "qfq_turn", adConfigInfo.getModel().getTurn());

                    //缓存广告云控开关
                    PrefsStore.writeInt(application, "qfq_ad_turn", adConfigInfo.getModel().getAdTurn());
                    // Stores the pop-confirm flag inverted under "dd"; see saveAdPopConfirm.
                    saveAdPopConfirm(adConfigInfo.getModel().getAdPopConfirm());

                    // 缓存广告配置数据
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    // Runs after the config is cached, so the index timer sees the new model.
                    AdIndexTimer.resetIfExpired(adConfigInfo.getModel());
                    // adConfig is set above first, so checkAndSync and initAdPlatforms read the
                    // fresh config rather than the older MMKV copy.
                    checkAndSync();
                    TrackerManager.getInstance().init(application);
                    AdOverlay.setAdapter(new GlobalAdapter());
                    SensorsTracker.onConfigReady();
                    // Listeners hear of success only after the ad platforms have been initialized.
                    dispatchResult(true, null);
                    stopRefresh();
                    // postInit runs on success, on a bad response and on a network error, so the
                    // init request is sent whatever the config fetch returned.
                    postInit();
                    QfqActiveStateReceiver.register(application);
                    // Only the success path starts the refresh timer, so a failed first fetch
                    // means no periodic refresh until another successful fetch.
                    startTimer();
                    ApkDownloadHelper.getInstance().init(application);
                    // The config checker runs only when appConfig enables it.
                    if (appConfig.isCheckEnabled()) {
                        AdConfigChecker.start();
                    }
                } else {
                    // Listeners get a failure, but nothing is written to memory or MMKV, so any
                    // earlier cached config stays in use.
                    dispatchResult(false, "QfqAdConfig对象实例有错，服务器返回出错");
                    postInit();
                }
            }
        }, new AdCallbacks.AdErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                // The error's message is passed to every waiting listener, which is then removed.
                dispatchResult(false, error.getMessage());
                postInit();
            }
        });
    }

    /**
     * 获取穿山甲广告管理器
     */
    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 获取本地缓存的 OAID
     */
    public String getStoredOaid() {
        // The stored OAID is cached once found; while MMKV has none, each call reads MMKV again.
        if (oaid == null) {
            oaid = MMKV.defaultMMKV().getString("qfq_oaid", null);
        }
        return oaid;
    }


    /**
     * 获取广告配置原始 JSON
     */
    public String getConfigJson() {
        return configJson;
    }

    /**
     * Uses the server config's numeric appId when it is positive, so 1024 becomes "1024", while 0
     * or a missing config falls back to appConfig's app id, or null.
     */
    public String getAppIdString() {
        // 优先使用 adConfig 中的 appId
        if (adConfig != null && adConfig.getAppId() > 0) {
            return adConfig.getAppId() + "";
        }

        // adConfig 无效时使用应用配置中的值
        return getFallbackAppId();
    }


    /**
     * Returns null rather than an empty string when appConfig is missing or its app id is empty.
     */
    public String getFallbackAppId() {
        return appConfig != null && !DeviceInfo.isEmpty(appConfig.getAppId())
                ? appConfig.getAppId()
                : null;
    }

    /**
     * 获取用户 Token
     */
    public String getToken2() {
        // Null when no user has been set through setCurrentUser, the user has no ext data, or its
        // token is empty.
        if (currentUser != null && currentUser.getExt() != null && !DeviceInfo.isEmpty(currentUser.getExt().getToken())) {
            return currentUser.getExt().getToken();
        }
        return null;
    }

    public void setAdActive(boolean focus) {
    }

    /**
     * 获取 APPKEY
     */
    public String getAppKey() {
        // Returns appConfig's app name, or null when it is missing or empty.
        if (appConfig != null && !DeviceInfo.isEmpty(appConfig.getAppName())) {
            return appConfig.getAppName();
        } else {
            return null;
        }
    }

    public String getEventCode() {
        // Re-reads MMKV on each call while the value is still empty.
        if (DeviceInfo.isEmpty(eventCode)) {
            eventCode = MMKV.defaultMMKV().decodeString("ev");
        }
        return eventCode;
    }

    /**
     * 判断是否同意隐私权限
     */
    public boolean isPrivacyGranted() {
        return privacyGranted;
    }

    /**
     * 获取 应用配置
     */
    public Context getContext() {
        return application;
    }

    public String getUserId() {
        // Null when no user has been set or the model id is empty.
        if (currentUser != null && !DeviceInfo.isEmpty(currentUser.getModel().getId())) {
            return currentUser.getModel().getId();
        }
        return null;
    }

    public QfqUser getCurrentUser() {
        return currentUser;
    }

    public String getLocalOaid() {
        // Returns appConfig's channel code, or null when it is empty.
        if (appConfig != null && !DeviceInfo.isEmpty(appConfig.getChannelCode())) {
            return appConfig.getChannelCode();
        }
        return null;
    }

    /**
     * 优先使用广告配置中的渠道，否则使用应用配置中的值
     */
    public String getChannel() {
        // The fallback is appConfig.getChannelCode() through getLocalOaid, not a channel field.
        if (adConfig != null && !DeviceInfo.isEmpty(adConfig.getChannel())) {
            return adConfig.getChannel();
        }
        return getLocalOaid();
    }

    /**
     * 获取设备标识，未同意隐私权限时返回 null
     */
    public String getDeviceId() {
        // Before consent no identifier is computed or returned, even if one was cached earlier.
        if (!isPrivacyGranted()) {
            return null;
        }
        // A failed lookup is swallowed and leaves the value empty, so the next call tries again.
        if (DeviceInfo.isEmpty(deviceIdValue)) {
            try {
                if (application != null) {
                    synchronized (this) {
                        deviceIdValue = DeviceInfo.getUniqueId(application);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return deviceIdValue;
    }

    /**
     * Calls onResult once, either directly or through requestMatch; appConfig must be set by init
     * first.
     */
    public void checkMatch(AdEntry callback) {
        //是开启指定渠道匹配
        if (appConfig.getMatchChannels() != null && appConfig.getMatchChannels().size() > 0) {
            // Only the listed channels go to the server. For example with channels [A, B] and
            // channel code C the result is true at once, while A triggers the match request.
            if (appConfig.getMatchChannels().contains(getLocalOaid())) {
                requestMatch(callback);
            } else {
                callback.onResult(true);
            }
        } else {
            //未开启渠道匹配
            callback.onResult(true);
        }
    }

    public String getAppIdToken() {
        if (appConfig != null && !DeviceInfo.isEmpty(appConfig.getAppSecret())) {
            return appConfig.getAppSecret();
        }
        return null;
    }

    /**
     * On API level 25 or lower with the non-vivo check true, platforms are skipped when the
     * config's turn value is 0. For example an API 24 device with turn 0 initializes nothing,
     * while turn 1 or no config initializes. Every other device always initializes.
     */
    public final void checkAndSync() {
        if (DeviceInfo.getSdkInt() <= 25 && DeviceInfo.isNotVivoRom()) {
            if (getInstance().getAdConfig() == null || getInstance().getAdConfig().getTurn() != 0) {
                initAdPlatforms();
            }
        } else {
            initAdPlatforms();
        }
    }

    /**
     * Stores the inverse of the flag under "dd": any positive value such as 3 writes 0, while 0 or
     * a negative value writes 1.
     */
    public final void saveAdPopConfirm(int num) {
        int var;
        if (num > 0) {
            var = 0;
        } else {
            var = 1;
        }
        MMKV.defaultMMKV().encode("dd", var);
    }

    /**
     * The task re-requests the config and sends the active broadcast every 1,800,000 ms, which is
     * 30 minutes.
     */
    public final void startTimer() {
        if (repeatTimer == null) {
            repeatTimer = new DelayedTaskRunner(new Handler(Looper.getMainLooper()));
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // The first run is swallowed by requestConfig's firstExecute check, but the
                    // broadcast below is still sent.
                    requestConfig();
                    QfqActiveStateReceiver.sendActiveBroadcast(application);
                }
            };
            // 每 30 分钟重复执行
            repeatTimer.post(task, 1800000L, true);
        }
    }

    /**
     * Any exception from starting the upload retry loop is swallowed so the success path
     * continues.
     */
    public final void stopRefresh() {
        try {
            DeviceInfoUploader.startRetryLoop();
        } catch (Exception ignore) {

        }
    }

    /**
     * Sends the init request with no listeners, so its outcome is not reported here.
     */
    public final void postInit() {
        // 首次初始化并调用接口
        ApiClient.getInstance().init(new QfqReqInit(), null, null);
    }

    /**
     * The server response, a server error and a 2-second timeout race, and the shared done flag
     * lets only the first of them call onResult.
     */
    public final void requestMatch(AdEntry callback) {
        final AtomicBoolean done = new AtomicBoolean(false);
        ApiClient.getInstance().getRequest("CheckIsMatch", new AdCallbacks.AdResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The ready flag is set even when the timeout already answered, so it only records
                // that the server replied.
                getReadyFlag().set(true);
                // For example, a response after 2.5 s finds done already true from the timeout and
                // returns without a second callback.
                if (!done.compareAndSet(false, true)) {
                    return;
                }
                // An unparseable model counts as a match, the same default as an error or timeout.
                QfqMatchInfo qfqMatchInfo = new Gson().fromJson(response.toString(), QfqMatchInfo.class);
                if (qfqMatchInfo != null && qfqMatchInfo.getModel() != null) {
                    boolean status = qfqMatchInfo.getModel().isMatch();
                    callback.onResult(status);
                } else {
                    callback.onResult(true);
                }
            }
        }, new AdCallbacks.AdErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                getReadyFlag().set(true);
                // Errors resolve to true, so a failed match check never blocks the caller.
                if (done.compareAndSet(false, true)) {
                    callback.onResult(true);
                }
            }
        });

        // The no-argument Handler binds to the calling thread's looper, so requestMatch must be
        // called from a thread that has one.
        handler = new Handler();
        // 超时仍未返回时按匹配处理
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fires after 2000 ms and answers true only if neither server callback has
                // answered yet.
                if (done.compareAndSet(false, true)) {
                    callback.onResult(true);
                }
            }
        }, 2000L);
    }


    /**
     * Relies on MMKV being initialized first, because getStoredOaid reads from it.
     */
    public final void initTracker() {
        // The helper is built only while no OAID is stored; once one exists in MMKV later starts
        // skip it.
        if (getStoredOaid() == null) {
            trackerHelper = new OaidInitializer();
            trackerHelper.init(application);
        }
    }

    /**
     * 定时重新请求广告配置，首次执行时跳过
     */
    public final void requestConfig() {
        // The first call only clears the flag, so the first timer run does not send a request.
        if (firstExecute) {
            firstExecute = false;
            return;
        }

        // 构建参数并发起请求
        QfqReqInfo reqInfo = new QfqReqInfo();

        // Uses the oaid field as currently cached or set through setOaid, without reading MMKV.
        if (!DeviceInfo.isEmpty(oaid)) {
            reqInfo.setOaid(oaid);
        }

        // A successful response updates memory and MMKV just like requestAdConfig, but does not
        // re-initialize platforms or notify listeners, and errors are ignored.
        ApiClient.getInstance().sendInfo(reqInfo, new AdCallbacks.AdResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                QfqAdConfig adConfigInfo = new Gson().fromJson(response.toString(), QfqAdConfig.class);
                if (adConfigInfo != null && adConfigInfo.getModel() != null && adConfigInfo.getStatus() == 0) {

                    // 广告 SDK 初始化配置
                    configJson = response.toString();
                    adConfig = adConfigInfo.getModel();

                    //缓存轮巡开关
                    PrefsStore.writeInt(application, "qfq_turn", adConfigInfo.getModel().getTurn());

                    //缓存广告云控开关
                    PrefsStore.writeInt(application, "qfq_ad_turn", adConfigInfo.getModel().getAdTurn());

                    // 缓存广告配置数据
                    MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", response.toString());
                    AdIndexTimer.resetIfExpired(adConfigInfo.getModel());
                    // Registers the receiver again on each successful refresh.
                    QfqActiveStateReceiver.register(application);
                }
            }
        }, new AdCallbacks.AdErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
            }
        });
    }

    /**
     * Source for getToken2 and getUserId.
     */
    public void setCurrentUser(QfqUser userInfo) {
        this.currentUser = userInfo;
    }

    public void setPrivacyFlag(boolean granted) {
    }

    /**
     * 获取 SDK 版本号
     */
    public String getSdkVersion() {
        return "3.7.0.3-SENSORS";
    }

    /**
     * Overrides the cached OAID used by getStoredOaid and by requestConfig's requests.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /**
     * 添加初始化监听器
     */
    public final synchronized void addListener(PrivacyConfig config) {
        // Null is ignored, so init can pass a null listener safely through this method.
        if (config == null) {
            return;
        }
        // Duplicate registrations are dropped, so each listener is notified once per dispatch.
        if (!listeners.contains(config)) {
            listeners.add(config);
        }
    }

    /**
     * 初始化结果监听方法
     */
    public final synchronized void dispatchResult(boolean success, String errorMsg) {
        // Holding the instance lock while iterating keeps addListener from changing the list
        // mid-dispatch.
        if (listeners != null && listeners.size() > 0) {
            Iterator<PrivacyConfig> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                PrivacyConfig config = iterator.next();
                if (success) {
                    config.onInitSuccess();
                } else {
                    config.onInitFailed(errorMsg);
                }
                // Removing after the callback means each listener fires once, and later dispatches
                // do not reach it unless it is added again.
                iterator.remove();
            }
        }
    }
}
