/*
 * Forwards each ad event unchanged to a wrapped callback. Every event becomes a no-op when that
 * callback is null, so callers can pass null without checking.
 */
package ran6.ahhsx8.eywqxwv.ad.callback;

import ad.sdk.core.api.AdProvider;

/**
 * 信息流回调转发，listener 可为空
 */
public class FeedAdAdapter implements AdProvider.AdCallback {
    private final AdProvider.AdCallback listener;

    public FeedAdAdapter(AdProvider.AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }
    }
}
