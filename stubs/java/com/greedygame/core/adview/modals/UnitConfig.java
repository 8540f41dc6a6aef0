// Stand-in for the GreedyGame ad SDK's configuration of one ad unit. The constructor has the shape of
// a Kotlin constructor with defaults (bit 1 of mask: no unit id, bit 2: no size). The one-letter
// members are the names AdViewBuilder reads them by.
package com.greedygame.core.adview.modals;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class UnitConfig {
    public String unitId;
    // Template id of the unit.
    public int c;
    // Requested size of the unit, null for none.
    public AdSize d;
    // Measurements of the last render.
    public final RenderInfo e = new RenderInfo();

    public UnitConfig(String unitId, AdSize size, int mask, DefaultConstructorMarker marker) {
        this.unitId = (mask & 1) != 0 ? "" : unitId;
        this.d = (mask & 2) != 0 ? null : size;
    }

    public String getF() {
        return unitId;
    }

    public static class AdSize {
        public int width;
        public int height;
    }

    public static class RenderInfo {
        // Time the render took, in ms.
        public long d;
        // true when the render filled the unit, else null.
        public Boolean e;
    }
}
