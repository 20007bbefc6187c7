// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): request options of a slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull extends GMAdSlotBase {

    public static class Builder extends GMAdSlotBase.Builder<GMAdSlotInterstitialFull, Builder> {
        public Builder() {
            super(new GMAdSlotInterstitialFull());
        }
    }
}
