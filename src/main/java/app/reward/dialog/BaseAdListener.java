/*
 * Gives AdProvider.AdCallback empty bodies for show, click and error, so subclasses override only
 * the callbacks they need.
 */
package app.reward.dialog;

import ad.sdk.core.api.AdProvider;

public abstract class BaseAdListener implements AdProvider.AdCallback {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onError(int code, String msg) {
        String reward = "onError:[code=" + code + ", msg=" + msg + "]";
    }
}
