// Stand-in for the GreedyGame ad SDK's native assets of an ad in the form the templates take them.
package app.image.palette;

import com.greedygame.core.models.NativeMediatedAsset;

public class AdTemplateConfig {
    public final NativeMediatedAsset asset;

    public AdTemplateConfig(NativeMediatedAsset asset) {
        this.asset = asset;
    }
}
