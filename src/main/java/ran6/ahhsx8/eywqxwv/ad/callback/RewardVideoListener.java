/*
 * Base callback where every event is an empty default, with two exceptions. Close is rerouted to
 * onReward with the code id, and the four-argument error is rerouted to onRewardVerify with its
 * arguments in the same order. Subclasses override only what they need.
 */
package ran6.ahhsx8.eywqxwv.ad.callback;

import ad.sdk.core.api.RewardVideoAd;

/**
 * 激励视频回调的空实现：
 * 关闭（奖励发放）转为 onReward，带渠道的错误转为 onRewardVerify（code、msg 为重新加载所需的渠道）
 */
public abstract class RewardVideoListener implements RewardVideoAd.Callback {
    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose(String codeId) {
        onReward(codeId);
    }

    @Override
    public void onRewardVerify() {
    }

    public void onRewardVerify(int rewardAmount, String rewardName, String code, String msg) {
    }

    public void onReward(String msg) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onError(int code, String msg, String failedChannel, String fallbackChannel) {
        // Maps code to rewardAmount, msg to rewardName, and the two channels to code and msg.
        onRewardVerify(code, msg, failedChannel, fallbackChannel);
    }

    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onInstalled() {
    }
}
