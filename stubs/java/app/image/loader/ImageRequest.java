// Stand-in for the GreedyGame ad SDK's image request; only its priorities are used.
package app.image.loader;

public final class ImageRequest {
    public enum Priority {
        IMMEDIATE,
        HIGH
    }
}
