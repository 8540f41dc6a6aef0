// Stand-in for the GreedyGame ad SDK's end of a v2 template download: tells the engine's listener
// whether the template arrived.
package commons.mystique;

import app.image.palette.PreloadResult;
import app.image.palette.PreloadStatus;
import app.util.AssetCallback;
import commons.core.TemplateListener;

public class MystiqueAssetCallback implements AssetCallback {
    private final TemplateListener listener;
    private final String url;

    // The listener is taken now, as the engine is configured again for the next template.
    public MystiqueAssetCallback(MystiqueV2 mystique, String url) {
        this.listener = mystique.listener;
        this.url = url;
    }

    @Override
    public void onResult(PreloadResult result) {
        if (listener == null) {
            return;
        }
        if (result.getStatus() == PreloadStatus.SUCCESS) {
            listener.onTemplatePrepared();
        } else {
            listener.onTemplateFailed("Template download failed for " + url + ": " + result.getError());
        }
    }
}
