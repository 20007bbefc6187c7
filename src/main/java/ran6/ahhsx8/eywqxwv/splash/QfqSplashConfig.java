/*
 * Holds the settings that QfqSplashManager reads when it decides whether and how to show a splash
 * ad: which activity to launch, whether ads may be cached, when a return to the foreground
 * triggers a new splash, and how long a load may take. It also carries an interceptor and three
 * tip strings. The no-arg constructor gives the defaults below, and the manager may instead fill
 * an instance from JSON saved in preferences.
 */
package ran6.ahhsx8.eywqxwv.splash;

import android.app.Activity;

import ran6.ahhsx8.eywqxwv.splash.SplashIntercept;

/**
 * 闪屏广告的配置文件
 *
 */
public class QfqSplashConfig {

    private SplashIntercept intercept;
    private Class<? extends Activity> splashActivity;
    /**
     * Passed to the splash ad's show call in loadSplash; the manager also treats a missing config
     * as true.
     */
    private boolean shouldCache = true;
    private boolean mustAgreeProtocol = true;
    /**
     * When false, isTimeoutExceeded always returns false, so coming back to the foreground never
     * reloads a splash.
     */
    private boolean supportTimeoutStarted = true;
    /**
     * Milliseconds; isTimeoutExceeded compares it with the time spent in the background, so with
     * 30000 a return after 31 s reloads the splash and a return after 20 s does not.
     */
    private long maxTimeout = 30000L;
    /**
     * Milliseconds; if it is left at 0 or set negative, loadSplash falls back to its own 15000 ms
     * timer.
     */
    private long loadSplashTimeout;

    private String loadSplashTips;
    private String reloadSplashTips;
    private String loadSplashErrorTips;

    public QfqSplashConfig() {
    }

    /**
     * Sets only the three tip strings; every other field keeps its default.
     */
    public QfqSplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * 设置闪屏广告的拦截器
     */
    public void setIntercept(SplashIntercept intercept) {
        this.intercept = intercept;
    }

    public SplashIntercept getIntercept() {
        return intercept;
    }

    /**
     * 是否必须同意服务协议
     */
    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    /**
     * 设置是否必须需要同意服务协议才能加载广告
     */
    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    /**
     * 是否允许缓存
     */
    public boolean isShouldCache() {
        return shouldCache;
    }

    /**
     * 设置是否允许缓存
     */
    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /**
     * 获取闪屏广告的界面
     */
    public Class<? extends Activity> getSplashActivity() {
        // Falls back to QfqSplashActivity when none was set, so startSplash always has a class to
        // launch.
        return splashActivity == null ? QfqSplashActivity.class : splashActivity;
    }

    /**
     * 设置闪屏广告的跳转页面
     */
    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * 是否支持开始计时
     */
    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    /**
     * 设置是否支持超时之后重新加载闪屏广告开关
     */
    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }

    /**
     * 获取最大的超时时间
     */
    public long getMaxTimeout() {
        return maxTimeout;
    }

    /**
     * 设置最大的超时时间，如果超过这个时间，切到前台的时候，会重新拉取一次闪屏广告
     */
    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * 广告加载超时时间
     */
    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    /**
     * 设置广告加载超时时间
     */
    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }
}
