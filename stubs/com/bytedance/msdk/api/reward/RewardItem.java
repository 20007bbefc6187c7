// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): reward of a video.
package com.bytedance.msdk.api.reward;

public class RewardItem {
    /**
     * Always true in this stub.
     */
    public boolean rewardVerify() {
        return true;
    }
}
