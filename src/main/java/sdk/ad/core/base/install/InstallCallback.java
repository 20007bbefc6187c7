/*
 * Callback receiving one int status when an APK install finishes.
 */
package sdk.ad.core.base.install;

/**
 * Result of an APK install: 1 installed, 0 not.
 */
public interface InstallCallback {

    void onResult(int status);
}
