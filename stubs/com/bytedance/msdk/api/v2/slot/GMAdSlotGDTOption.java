// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): GDT options of a slot.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotGDTOption {
    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
