// Stand-in for the GreedyGame ad SDK's mediation type of an ad. AdViewBuilder reads ordinal 0 as
// AdMob and ordinal 3 as Facebook.
package com.greedygame.mystique2.models;

public enum MediationType {
    ADMOB,
    MOPUB,
    S2S,
    FACEBOOK
}
