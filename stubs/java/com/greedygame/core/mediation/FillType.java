// Stand-in for the GreedyGame ad SDK's fill type of a partner: served by the ad server (S2S) or by a
// mediated network's SDK.
package com.greedygame.core.mediation;

public enum FillType {
    S2S,
    SDK
}
