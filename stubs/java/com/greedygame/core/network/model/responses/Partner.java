// Stand-in for the GreedyGame ad SDK's mediation partner of an ad (network name, placement, fill type).
package com.greedygame.core.network.model.responses;

import com.greedygame.core.mediation.FillType;

import java.io.Serializable;

public class Partner implements Serializable {
    public String name;
    public String placementId;
    public FillType fillType;
}
