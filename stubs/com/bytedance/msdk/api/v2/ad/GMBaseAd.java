// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): what every mediated ad tells of its network.
package com.bytedance.msdk.api.v2.ad;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public class GMBaseAd {
    protected final String adUnitId;
    protected boolean ready;

    public GMBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** 0: no network known (the stand-in serves the ad itself). */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /**
     * Always null here; GroMore gives the shown ad's price info.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return null;
    }

    public String getPreEcpm() {
        return "0";
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
