// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): fallback Pangle slot of a splash.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    public final String appId;
    public final String slotId;

    public PangleNetworkRequestInfo(String appId, String slotId) {
        this.appId = appId;
        this.slotId = slotId;
    }
}
