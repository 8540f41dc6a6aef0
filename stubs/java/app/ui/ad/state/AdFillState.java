// Stand-in for the GreedyGame ad SDK's fill state of an ad unit, as its observers are told it.
package app.ui.ad.state;

public enum AdFillState {
    NO_FILL
}
