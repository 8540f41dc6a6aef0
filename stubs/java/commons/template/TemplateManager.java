// Stand-in for the GreedyGame ad SDK's v1 template downloader: unitPathMap maps each file to write to
// the url it is downloaded from; callback hears the outcome. The constructor has the shape of a Kotlin
// private constructor.
package commons.template;

import android.content.Context;

import java.util.HashMap;

import app.image.palette.AdTemplateConfig;
import app.util.AssetInterface;
import app.util.AssetLoader;
import commons.core.TemplateListener;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class TemplateManager {
    // Directive of the template downloads: the sub path they are cached under.
    public static final String DOWNLOAD_PRIORITY = "templates";

    public final Context context;
    public final AssetLoader listener;
    public final AssetInterface assetInterface;
    public final HashMap<String, String> unitPathMap;
    public final AdTemplateConfig nativeAdAsset;
    public final TemplateListener callback;

    public TemplateManager(Builder builder, DefaultConstructorMarker marker) {
        context = builder.context;
        listener = builder.listener;
        assetInterface = builder.assetInterface;
        unitPathMap = builder.unitPathMap;
        nativeAdAsset = builder.nativeAdAsset;
        callback = builder.callback;
    }

    public static class Builder {
        public final Context context;
        public AssetLoader listener;
        public AssetInterface assetInterface;
        public HashMap<String, String> unitPathMap;
        public AdTemplateConfig nativeAdAsset;
        public TemplateListener callback;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
