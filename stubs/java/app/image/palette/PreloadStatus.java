// Stand-in for the GreedyGame ad SDK's outcome of an asset preload: every url fetched, or not.
package app.image.palette;

public enum PreloadStatus {
    SUCCESS,
    FAILURE
}
