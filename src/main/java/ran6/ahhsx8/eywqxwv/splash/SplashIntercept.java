/*
 * A single-method hook that callers implement to decide, per splash code, whether it is shown.
 */
package ran6.ahhsx8.eywqxwv.splash;

/**
 * 开屏拦截器：返回 false 时不展示该开屏
 */
public interface SplashIntercept {
    boolean allow(String code);
}
