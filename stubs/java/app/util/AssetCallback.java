// Stand-in for the GreedyGame ad SDK's callback of an asset download.
package app.util;

import app.image.palette.PreloadResult;

public interface AssetCallback {
    void onResult(PreloadResult result);
}
