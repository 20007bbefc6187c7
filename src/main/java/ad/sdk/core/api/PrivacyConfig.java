/*
 * Callback of BaseAd.init and agreePrivacy: init success, or failure with a message.
 */
package ad.sdk.core.api;

/**
 * Result of the SDK init.
 */
public interface PrivacyConfig {

    void onInitSuccess();

    void onInitFailed(String msg);
}
