// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): request options of a slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotRewardVideo extends GMAdSlotBase {

    public static class Builder extends GMAdSlotBase.Builder<GMAdSlotRewardVideo, Builder> {
        public Builder() {
            super(new GMAdSlotRewardVideo());
        }
    }
}
