// Stand-in for the GreedyGame ad SDK's owner of a template download, told of errors while preparing.
package app.util;

public interface AssetLoader {
    void reportError(Throwable error);
}
