/*
 * Shows a rewarded video under a fixed ad code and, when it succeeds, posts the packet type and
 * that ad code to the recharge award endpoint. The coin count in the reply fills a reward pop-up,
 * and closing that pop-up finishes the activity. A failed video or a failed request does nothing
 * more, so the page stays open.
 */
package vip.qqf.charging.money;

import org.json.JSONObject;

import ran6.ahhsx8.eywqxwv.ad.QfqAdLoaderUtil;
import ran6.ahhsx8.eywqxwv.util.QfqHttpUtil;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.base.QfqBaseActivity;

import app.reward.dialog.RewardDialogInfo;

import app.charging.recharge.RechargeApi;

public class BaseChargingPacketDialog extends QfqBaseActivity {
    // 获取金币 激励广告
    private static final String REWARD_CODE = "charge_pop_reward";

    /**
     * 加载视频广告
     */
    public void loadRewardVideo(final int packetType) {
        // packetType is captured by the callback lambda so the later award request knows which
        // packet was opened.
        QfqAdLoaderUtil.loadRewardedVideoDefault(BaseChargingPacketDialog.this, REWARD_CODE, (status, msg) -> onRewardVideoResult(packetType, status, msg));
    }

    private void onRewardVideoResult(int packetType, boolean status, String msg) {
        if (status) {
            // Only a successful video leads to the award request; a failed one does nothing here,
            // whereas ChargingLoadingDialog finishes in that case.
            getRewardCoin(packetType);
        }
    }

    private void getRewardCoin(int packetType) {
        QfqHttpUtil httpUtil = QfqHttpUtil.emptyPost();
        httpUtil.setBaseUrl(RechargeApi.getBaseUrl());
        httpUtil.setPath("api/recharge/award");
        httpUtil.addParam("hongBaoType", packetType);
        httpUtil.addParam("adcode", REWARD_CODE);
        httpUtil.execute(new QfqHttpUtil.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                // optInt gives 0 when "coin" is missing or not numeric, so the pop-up can show 0
                // coins.
                int gold = jsonObject.optInt("coin");
                loadPopWindow(gold);

            }

            @Override
            public void onError(String msg) {
                // There is no finish here, so on a request error the page stays open.
                super.onError(msg);

            }
        });
    }

    private void loadPopWindow(int gold) {
        RewardDialogInfo rewardDialogInfo = new RewardDialogInfo();
        rewardDialogInfo.setAdCode("get_charge_feed");
        rewardDialogInfo.setTime(3);
        rewardDialogInfo.setCloseData("inherit");
        rewardDialogInfo.setVisible(true);
        rewardDialogInfo.setRewardCount(gold);
        rewardDialogInfo.setRewardUnit("金币");
        // The pop-up is shown under the "charge_packet" position, and its close callback is what
        // ends the page.
        QfqAdLoaderUtil.showPopWindowWithParams(this, "charge_packet", rewardDialogInfo, code -> onFeedAdFinished(code));
    }

    private void onFeedAdFinished(String adCode) {
        // 广告关闭后结束当前页面
        finish();
    }
}
