// Stand-in for the GreedyGame ad SDK's rendering helper: the template registry, the running SDK's
// context and asset cache, and binding of texts and clicks to native ad views.
package ads.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.greedygame.core.GreedyGameAds;

import ad.processor.AdImageResolver;
import kotlin.jvm.functions.Function0;
import sdk.base.templates.TemplateStore;

public class AdHelper {
    public final TemplateStore templateRegistry = TemplateStore.Holder.instance;

    // The running SDK's asset cache, null before the SDK is made.
    public AdImageResolver getAssetManager() {
        GreedyGameAds ads = GreedyGameAds.INSTANCE;
        return ads == null ? null : ads.getAppConfig().getImageResolver();
    }

    public Context getContext() {
        GreedyGameAds ads = GreedyGameAds.INSTANCE;
        return ads == null ? null : ads.getAppConfig().context;
    }

    public void bindText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public void bindClick(View view, Function0<?> handler) {
        if (view != null) {
            view.setOnClickListener(v -> handler.invoke());
        }
    }

    public static final class Holder {
        public static final AdHelper instance = new AdHelper();
    }
}
