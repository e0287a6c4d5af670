package com.example.taodousdk;

/**
 * A placement and how many ads to ask for there.
 */
public class TDAdSlot {
    private final String placementId;
    private final int adCount;

    public TDAdSlot(String placementId, int adCount) {
        this.placementId = placementId;
        this.adCount = adCount;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdCount() {
        return adCount;
    }
}
