/*
 * Declares a contract for showing a rewarded video for an order and for receiving its lifecycle
 * callbacks: show, click, close, completion, reward outcome and errors.
 */
package app.ad.web;

import android.app.Activity;

import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;

public interface RewardVideoApi {
    void showRewardVideo(Activity activity, String orderId, QfqAdInfo adInfo);
    void setListener(RewardVideoListener listener);

    interface RewardVideoListener {
        void onAdShow();
        void onAdClose();
        void onAdClicked();
        void onRewardGranted(String order);
        void onRewardFailed(String reason);
        void onVideoComplete();
        void onError(int code, String msg);
    }
}
