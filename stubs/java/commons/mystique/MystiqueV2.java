// Stand-in for the GreedyGame ad SDK's v2 template engine singleton, configured per template.
package commons.mystique;

import android.content.Context;

import app.util.AssetInterface;
import commons.core.TemplateListener;

public class MystiqueV2 {
    // Directive of the template downloads: the sub path they are cached under.
    public static final String DOWNLOAD_PRIORITY = "mystique";
    // The Kotlin companion.
    public static final Companion COMPANION = new Companion();

    public Context context;
    public AssetInterface assetInterface;
    public String templateUrl;
    public TemplateListener listener;

    public static final class Companion {
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final MystiqueV2 mystique = new MystiqueV2();
    }
}
