// Stand-in for the GreedyGame ad SDK's registry of prepared native templates (by template id) and of
// what rendering them needs: a context, the asset access and the typeface.
package sdk.base.templates;

import android.content.Context;
import android.graphics.Typeface;

import com.greedygame.mystique2.models.Template;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.AssetInterface;

public class TemplateStore {
    // The Kotlin companion.
    public static final Companion Companion = new Companion();

    public final Map<String, Template> templates = new ConcurrentHashMap<>();
    public Context context;
    public AssetInterface assetInterface;
    public Typeface typeface;

    public Map<String, Template> getTemplateModelsMap() {
        return templates;
    }

    public static final class Companion {
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final TemplateStore instance = new TemplateStore();
    }
}
