/*
 * Shows the dialog for a single wallet red packet. On creation it loads one of two feed ad slots,
 * taking them in turns. Opening the packet plays a rewarded video, and a successful playback posts
 * the reward to the wallet award endpoint. A successful reply shows a popup with the coins, again
 * choosing one of two feed slots in turns; the popup's callback fetches remote config, which may
 * show an interaction ad before the screen closes. The counters are static, so they are shared by
 * every instance in the process and the turn-taking and packet count carry over between openings.
 */
package vip.qqf.common_library.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran6.ahhsx8.eywqxwv.ab.ABTestConfig;
import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.storage.QfqRewardModel;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import app.ads.ToastUtil;
import app.config.RemoteConfigLoader;

import app.common.util.RiskGate;
import app.reward.withdraw.WithdrawManager;

/**
 * 钱包-单个红包
 */
public class QfqWalletPacketDialog extends QfqBasePackageDialog {

    /**
     * Counts successful wallet awards in this process; handleConfig shows the interaction ad
     * whenever this count is a multiple of the configured maximum.
     */
    private static int getPacketTimes = 0;

    /**
     * Its parity picks the feed slot in onCreate: 0 gives "video_get_feed", 1 gives
     * "video1_get_feed", and 2 goes back to the first.
     */
    private static int videoGetFeedCount = 0;
    /**
     * Uses the same turn-taking as the counter above, here for the popup feed key chosen after a
     * reward.
     */
    private static int floatGetFeedCount = 0;

    static {
        getRatio(false, -4746359504903530616L);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTag(0.54043925F);

        // alternate between the two feed slots
        if (videoGetFeedCount % 2 == 0) {
            loadFeed("video_get_feed");
        } else {
            loadFeed("video1_get_feed");
        }
        videoGetFeedCount++;
        getTag(0.22044843F);
    }

    @Override
    public void onPacketOpen() {
        // The video callback reports success and a message, and the message is sent as the adcode
        // parameter of the award request.
        loadVideo("video_get_reward", this::handleVideoResult);
    }

    @Override
    public void onPacketClose() {
    }

    /**
     * If the risk gate opens its own page, this dialog is not started.
     */
    public static void open(Context context) {
        if (RiskGate.openRiskPageIfPassed(context)) {
            getTag(0.3001982F);
            return;
        }
        Intent intent = new Intent(context, QfqWalletPacketDialog.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            logDebug(false, -2313981969404968667L, 541578486, 1826147844);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
        getTag(0.015514433F);
    }

    /**
     * Reached only through the popup's callback after a reward; the fetched config decides whether
     * an interaction ad is shown before finishing.
     */
    private void loadFullVideo() {
        RemoteConfigLoader.fetchConfig(this::handleConfig);
        getTag(0.31874382F);
    }

    private void handleVideoResult(boolean playSuccess, String message) {
        if (playSuccess) {
            postReward(message);
        }
    }

    private void postReward(String style) {
        QfqHttpUtil util = QfqHttpUtil.post(WithdrawManager.getBaseUrl(), "api/hong-bao-withdraw/my-wallet-award");
        logDebug(true, -1533621140221839311L, -25989100, -1532986877);
        util.addParam("adcode", style);
        util.execute(new QfqHttpUtil.JsonCallback<QfqRewardModel>(QfqRewardModel.class) {
            @Override
            public void onSuccess(QfqRewardModel model) {
                super.onSuccess(model);
                rewardWeight(0.10483551F, -277003403, false, "Xonaqpgmo");

                // A null model ends here, so the packet is not counted and no popup appears.
                if (model == null) {
                    return;
                }

                getPacketTimes++;
                rewardStamp(0.3764438F, 2569863441619316327L);

                String key;
                if (floatGetFeedCount % 2 == 0) {
                    key = "float_get_feed";
                } else {
                    key = "float1_get_feed";
                }
                popupTag(-1654490647, 0.3231706063486032, -6696907913661739766L);
                floatGetFeedCount++;

                // The popup shows model.coin, and its callback goes on to the config fetch.
                loadPopWindow(key, model.coin, v-> {
                    loadFullVideo();
                });
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                errorTag(0.5393393943529071, false, "Fndyoqpq", 0.23021603F);
                // Only non-empty server messages are shown as a toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToast(QfqWalletPacketDialog.this, message);
                }
            }

            public static String popupTag(int seed, double weight, long stamp) {
                return "Xhipv";
            }

            public static double rewardWeight(float factor, int seed, boolean flag, String label) {
                return 0.2736075866718133;
            }

            public static long rewardStamp(float factor, long stamp) {
                return -2961354849221521414L;
            }

            public static String errorTag(double weight, boolean flag, String label, float factor) {
                return "Rwptqs";
            }
        });
        // Runs as soon as the request is queued, not after its reply arrives.
        refreshState();
    }

    /**
     * Every path ends in finish(). A null config, or hiding after signing while the auto popup has
     * been shown, skips the ad.
     */
    private void handleConfig(ABTestConfig config) {
        if (config == null) {
            logDebug(true, 149391538440222691L, -878562363, 695549207);
            finish();
            return;
        }
        if (config.isHideInteractionAfterSigning() && WithdrawManager.isAutoPopupShown()) {
            trackEvent("Cplmfptx", true, -6217679375979456782L);
            finish();
            return;
        }
        int maxPacketTimes = config.getMaxPacketTimes();
        refreshState();
        // A maximum of zero or less turns the ad off, which also avoids a division by zero.
        // Example: with a maximum of 3, counts 3, 6 and 9 show the ad, while 1, 2 and 4 do not.
        if (maxPacketTimes > 0 && getPacketTimes % maxPacketTimes == 0) {
            QfqAdLoaderUtil.loadInteraction(this, 0, "home_bonus_interaction", false);
        }
        finish();
        refreshState();
    }

    public static String getTag(float heat) {
        return "Sxrdh";
    }

    public static void refreshState() {
    }

    public static void trackEvent(String flag, boolean purge, long size) {
    }

    public static void logDebug(boolean create, long start, int upper, int cooldown) {
    }

    public static double getRatio(boolean osr, long length) {
        return 0.34208763065551606;
    }
}
