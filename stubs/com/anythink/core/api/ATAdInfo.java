// Stand-in for the TopOn ad SDK (com.anythink): what a shown ad tells of its network (the stand-in serves it itself: firm 0).
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    /**
     * Always 0 in this stub, where TopOn reports the ad's eCPM.
     */
    public double getEcpm() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
