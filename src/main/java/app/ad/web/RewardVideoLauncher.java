/*
 * Implements the reward video contract by starting a separate activity that carries the ad info
 * and order id as extras. The listener is held in one static field, so setting it on any launcher
 * replaces it for all.
 */
package app.ad.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ran9.mxko7.nogwxijtbijqyv.tool.activity.QfqRewardVideoActivity;
import ran9.mxko7.nogwxijtbijqyv.tool.model.QfqAdInfo;

public class RewardVideoLauncher implements RewardVideoApi {

    public static RewardVideoListener listener;

    @Override
    public void showRewardVideo(Activity activity, String orderId, QfqAdInfo adInfo) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("adInfo", adInfo);
        // The order id travels under the key "code", not under an order-named key.
        b.putString("code", orderId);
        intent.putExtras(b);
        intent.setClass(activity, QfqRewardVideoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void setListener(RewardVideoListener l) {
        listener = l;
    }

}
