/*
 * Supplies an ABTestConfig from memory, from JSON cached in MMKV, or from a network request, and
 * pushes its splash time into the splash manager. fetchConfig tries loadConfig first. Otherwise it
 * queues the listener and starts a request only when the static loading flag shows none running.
 * When that request ends, each queued listener gets the config, or an empty ABTestConfig if none
 * arrived, and the queue is cleared.
 */
package app.config;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashConfig;
import ran6.ahhsx8.eywqxwv.splash.QfqSplashManager;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.user.center.ApiUrls;

import vip.qqf.common.utils.QfqStringUtil;

/**
 * 加载远程配置
 */
public class RemoteConfigLoader {

    /**
     * Volatile, so a config set on one thread is visible to getConfig on others.
     */
    public static volatile ABTestConfig config;
    public static boolean loading;
    public static final List<ConfigListener> listeners = new ArrayList<>();

    public static ABTestConfig getConfig() {
        return config;
    }

    /**
     * Returns null unless memory or cache holds a config whose expiredAt is still ahead of now.
     * For example, a config cached 13 hours ago is past its 12-hour lifetime and yields null. An
     * expired in-memory config is not replaced from the cache.
     */
    public static synchronized ABTestConfig loadConfig() {
        ABTestConfig abTestConfig = getConfig();

        if (abTestConfig == null) {
            MMKV mmkv = MMKV.defaultMMKV();
            final String strConfig = mmkv.decodeString("PullUpAppConfigConfig");
            abTestConfig = QfqStringUtil.fromJson(strConfig, ABTestConfig.class);
        }

        if (abTestConfig == null || abTestConfig.getExpiredAt() <= System.currentTimeMillis()) {
            return null;
        }
        config = abTestConfig;
        refreshSplash();
        return abTestConfig;
    }

    public static void saveConfig(ABTestConfig abTestConfig) {
        saveConfigToCache(abTestConfig);
    }


    public static void saveConfigToCache(ABTestConfig abTestConfig) {
        if (abTestConfig == null) {
            return;
        }
        // Adds a 12-hour lifetime to now (12 * 60 * 60 * 1000 = 43,200,000 ms). This changes the
        // passed object itself, so the in-memory config gets the same expiry.
        abTestConfig.setExpiredAt(System.currentTimeMillis() + 12 * 60 * 60 * 1000L);
        MMKV mmkv = MMKV.defaultMMKV();
        String json = QfqStringUtil.toJson(abTestConfig);
        if (!TextUtils.isEmpty(json)) {
            mmkv.encode("PullUpAppConfigConfig", json);
        }
    }


    /**
     * If a valid config exists, the listener gets it right away. Otherwise the listener is queued
     * once, with duplicates found by equals, and is notified when the pending request ends. A null
     * listener can still start the request.
     */
    public static void fetchConfig(ConfigListener listener) {
        final ABTestConfig config = loadConfig();
        if (config != null) {
            if (listener != null) {
                listener.onConfigLoaded(config);
            }
            return;
        }
        if (listener != null) {
            if (listeners.contains(listener)) {
                return;
            }
            listeners.add(listener);
        }
        if (loading) {
            return;
        }
        loading = true;

        QfqHttpUtil
                .get(ApiUrls.getApiBaseUrl(), "Home/PullUpAppConfigConfig")
                .execute(new QfqHttpUtil.JsonCallback<ABTestConfig>(ABTestConfig.class) {
                    @Override
                    public void onSuccess(ABTestConfig response) {
                        super.onSuccess(response);
                        setConfig(response);
                        saveConfig(getConfig());
                    }

                    @Override
                    public void onFinish(boolean isFromCache) {
                        // onFinish runs whether or not onSuccess did. Without a response, a
                        // default ABTestConfig is set in memory but not cached, so listeners still
                        // receive a non-null config.
                        super.onFinish(isFromCache);
                        ABTestConfig testConfig = getConfig();
                        if (testConfig == null) {
                            testConfig = new ABTestConfig();
                            setConfig(testConfig);
                        }
                        for (ConfigListener l : (List<ConfigListener>) getListeners()) {
                            l.onConfigLoaded(getConfig());
                        }
                        refreshSplash();
                        // The queue is emptied and loading is cleared only after notifying, so the
                        // next fetch that finds no valid config starts a new request.
                        getListeners().clear();
                        setLoading(false);
                    }
                });
    }


    public static void refreshSplash() {
        applySplashTimeout();
    }

    /**
     * Sets the max timeout to splash2Time multiplied by 1000, so 5 becomes 5000. If the manager
     * has no QfqSplashConfig yet, one is created and installed first. Nothing happens until a
     * config exists.
     */
    public static void applySplashTimeout() {
        if (config == null) {
            return;
        }
        QfqSplashConfig splashConfig = QfqSplashManager.getInstance().getConfig();
        if (splashConfig == null) {
            splashConfig = new QfqSplashConfig();
            QfqSplashManager.getInstance().config = splashConfig;
        }
        splashConfig.setMaxTimeout(config.getSplash2Time() * 1000);
    }

    public static List getListeners() {
        return listeners;
    }

    public static ABTestConfig setConfig(ABTestConfig config) {
        RemoteConfigLoader.config = config;
        return config;
    }

    public static boolean setLoading(boolean loading) {
        RemoteConfigLoader.loading = loading;
        return loading;
    }

    public static int listenerToken(float ratio, String label, long value) {
        return 828806039;
    }

    public static int splashToken(float ratio, double weight, String label) {
        return 1850974521;
    }

    public static long cacheToken(double weight, boolean flag, float ratio) {
        return -5768681782928236724L;
    }

    public static long requestToken() {
        return -7018071953075695628L;
    }

    public static long deliveryToken(double weight, int count, float ratio, String label) {
        return -3893402424380735257L;
    }
}
