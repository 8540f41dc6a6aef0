// Stand-in for the GreedyGame ad SDK's end of a v1 template download: writes each downloaded
// template to its file in the manager's unitPathMap, then tells the manager's callback.
package commons.template;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import app.image.palette.PreloadResult;
import app.image.palette.PreloadStatus;
import app.util.AssetCallback;

public class TemplateAssetCallback implements AssetCallback {
    private final TemplateManager manager;
    private final List<String> urls;

    public TemplateAssetCallback(TemplateManager manager, List<String> urls) {
        this.manager = manager;
        this.urls = urls;
    }

    @Override
    public void onResult(PreloadResult result) {
        if (result.getStatus() != PreloadStatus.SUCCESS) {
            manager.callback.onTemplateFailed("Template download failed for " + urls + ": " + result.getError());
            return;
        }
        try {
            for (Map.Entry<String, String> entry : manager.unitPathMap.entrySet()) {
                byte[] bytes = manager.assetInterface.readBytes(entry.getValue());
                if (bytes == null) {
                    throw new IOException("Template not cached: " + entry.getValue());
                }
                File file = new File(entry.getKey());
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
            }
        } catch (IOException e) {
            manager.listener.reportError(e);
            manager.callback.onTemplateFailed(e.getMessage());
            return;
        }
        manager.callback.onTemplatePrepared();
    }
}
