// Stand-in for the GreedyGame ad SDK's load mode of a unit: refreshed by the SDK or by the app.
package app.core.ui.res.mode;

public enum LoadMode {
    AUTO,
    MANUAL
}
