// Stand-in for the GDT (Tencent) ad SDK (com.qq.e): reward video shown as a placeholder over the activity; closing it gives the reward.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import stub.ads.AdStandIn;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Always reports a loaded, cached video on the next main-thread turn; the SDK loads from the
     * network and can call onError, which this stub never does.
     */
    public void loadAD() {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        AdStandIn.showFullScreen(activity, "reward video " + posId, new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onADExpose();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
                listener.onReward(new HashMap<String, Object>());
                listener.onADClose();
            }
        });
    }
}
