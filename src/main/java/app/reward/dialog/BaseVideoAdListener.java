/*
 * Gives BannerAd.Callback empty bodies for show, video-bar click, error, skip and close. Being
 * abstract, it leaves any other callbacks to subclasses.
 */
package app.reward.dialog;

import ad.sdk.core.api.BannerAd;

public abstract class BaseVideoAdListener implements BannerAd.Callback {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onError(int code, String msg) {
        String reward = "onError:[code=" + code + ",msg=" + msg + "]";
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onAdClose(String codeId) {
    }
}
