/*
 * Shows a floating red-packet dialog as an activity and leaves the reward logic to subclasses
 * through the onPacketOpen and onPacketClose hooks. On creation the root view scales in, the open
 * button is wired to onPacketOpen, and the close button appears after a delay. Closing fetches
 * remote config, which may load an interaction ad, then finishes. Every finish calls onPacketClose
 * and stops the animation. Subclasses use loadFeed, loadPopWindow and loadVideo to show ads, and
 * loadVideo allows only one video load at a time.
 */
package vip.qqf.common_library.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.storage.QfqBaseDataModel;
import ran6.ahhsx8.eywqxwv.view.QfqFeedAdView;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.config.RemoteConfigLoader;
import ran6.ahhsx8.eywqxwv.ad.callback.VideoAdCallback;
import ran6.ahhsx8.eywqxwv.ad.callback.DialogCallback;
import ran6.ahhsx8.eywqxwv.ad.callback.CommonUtils;
import app.reward.dialog.RewardDialogInfo;
import app.user.center.UserCenterViewModel;

import app.reward.withdraw.WithdrawManager;

import app.ad.bridge.AdBridge;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common_library.R;

public abstract class QfqBasePackageDialog extends QfqBaseActivity {

    private View root;
    private ScaleAnimation scaleAnimation;
    /**
     * Set while a rewarded video is loading, so loadVideo drops overlapping calls; it is cleared
     * only when the loader reports a result.
     */
    private boolean loadingVideo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdBridge.showBanner(this, false, "#B3000000", true);

        setContentView(R.layout.view_qfq_float_packet_dialog);
        startOpenAnimation();

        // 设置开启
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_open), this::onPacketOpen);

        // 设置关闭
        final ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this::onCloseClicked);
        // The close button becomes visible 2000 ms after creation; until then it keeps the
        // visibility the layout gives it.
        ivClose.postDelayed(() -> ivClose.setVisibility(View.VISIBLE), 2000);
    }

    private void startOpenAnimation() {
        root = findViewById(R.id.root);

        // Scales from 0 to 1 on both axes around the view's centre over 400 ms; fillAfter keeps
        // the full-size state when the animation ends.
        scaleAnimation = new ScaleAnimation(0, 1,0, 1,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new LinearInterpolator());

        root.startAnimation(scaleAnimation);
    }

    private void onCloseClicked(View v) {
        onCloseButtonClick();
    }

    private void onCloseButtonClick() {
        // The config callback receives this activity as its context even though finish runs right
        // after the fetch starts.
        RemoteConfigLoader.fetchConfig(this::loadInteractionAfterClose);
        finish();
    }

    private void loadInteractionAfterClose(ABTestConfig config) {
        if (config != null && config.isShowInteractionAfterDialogClose()) {
            // The ad is skipped only when both hide-after-signing is on and the auto popup was
            // already shown: with the hide flag off it always loads, and with the flag on it loads
            // only until the popup has been shown.
            if (!config.isHideInteractionAfterSigning() || !WithdrawManager.isAutoPopupShown()) {
                QfqAdLoaderUtil.loadInteraction(this, 0, "red_bag_interaction", false);
            }
        }
    }

    /**
     * The empty body swallows back presses, so the dialog leaves only through the close button or
     * a subclass calling finish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        // The subclass hook runs on every finish path, including the close button, before the
        // animation is cleared.
        onPacketClose();
        if (root != null) {
            root.clearAnimation();
        }
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        super.finish();
    }

    public abstract void onPacketOpen();

    public abstract void onPacketClose();

    /**
     * Only hands the code to the layout's feed view; a layout without R.id.feed_view makes this
     * throw a NullPointerException.
     */
    public void loadFeed(String adcode) {
        QfqFeedAdView feedAdView = findViewById(R.id.feed_view);
        feedAdView.setAdCode(adcode);
    }

    public void loadPopWindow(String adcode, int price, DialogCallback callback) {
        RewardDialogInfo data = new RewardDialogInfo();
        data.setAdCode(adcode);
        // The popup gets fixed values (time 3, close data "inherit", unit 金币); only the ad code
        // and reward count vary.
        data.setTime(3);
        data.setCloseData("inherit");
        data.setVisible(true);
        data.setRewardCount(price);
        data.setRewardUnit("金币");

        QfqBaseDataModel dataModel = UserCenterViewModel.getInstance().getWithdrawModel();
        // The description exists only when the withdraw model and its ext are present, e.g. coin
        // 10000 and cash 1.0 give "10000≈1.00元"; otherwise the popup keeps its own coin text.
        String desc = null;
        if (dataModel != null && dataModel.ext != null) {
            desc = String.format(Locale.getDefault(), "%d≈%.2f元", dataModel.ext.getCoin(), dataModel.ext.getCash());
        }
        if (!TextUtils.isEmpty(desc)) {
            data.setCoinDesc(desc);
        }

        QfqAdLoaderUtil.showPopWindowWithParams(this, "float_packet", data, callback);
    }

    public void loadVideo(String codeId, VideoAdCallback adCallback) {
        // A call made while a load is in progress is dropped, and its callback is never invoked.
        if (loadingVideo) {
            return;
        }

        loadingVideo = true;
        QfqAdLoaderUtil.loadRewardedVideoDefault(this, codeId, new CommonUtils() {

            @Override
            public void onResult(boolean success, String codeId) {
                // The flag is reset before forwarding the result, so the caller's callback can
                // start a new load.
                loadingVideo = false;
                if (adCallback != null) {
                    adCallback.onResult(success, codeId);
                }
            }

            @Override
            public void showVideo() {
                // The show notice is forwarded only when the caller's callback is also a CommonUtils.
                if (adCallback instanceof CommonUtils) {
                    ((CommonUtils) adCallback).showVideo();
                }
            }
        });
    }
}
