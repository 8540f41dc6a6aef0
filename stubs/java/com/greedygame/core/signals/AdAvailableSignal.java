// Stand-in for the GreedyGame ad SDK's "ad available" signal. The constructor has the shape of a
// Kotlin constructor with defaults: bit n of mask defaults parameter n (time: now, texts: empty).
package com.greedygame.core.signals;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AdAvailableSignal {
    public final long ts;
    public final String sessionId;
    public final String unitId;
    public final String partnerName;
    public final String campaignId;

    public AdAvailableSignal(long ts, String sessionId, String unitId, String partnerName, String campaignId,
                             int mask, DefaultConstructorMarker marker) {
        this.ts = (mask & 1) != 0 ? System.currentTimeMillis() : ts;
        this.sessionId = (mask & 2) != 0 ? "" : sessionId;
        this.unitId = (mask & 4) != 0 ? "" : unitId;
        this.partnerName = (mask & 8) != 0 ? "" : partnerName;
        this.campaignId = (mask & 16) != 0 ? "" : campaignId;
    }

    @Override
    public String toString() {
        return "AdAvailableSignal(ts=" + ts + ", sessionId=" + sessionId + ", campaignId=" + campaignId + ")";
    }
}
