// Stand-in for the GreedyGame ad SDK's full-screen ad window. It shows the current ad of the unit
// named in its intent: the ad and the loaded partner response are taken from the ad provider.
package sdk.ads.engine.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.greedygame.core.network.model.responses.Ad;

import ad.processor.AdProviderImpl;
import app.ad.parcel.AdUnitState;
import app.ads.core.mediation.ProviderResult;
import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.ui.view.AdHostView;

public class AdActivity extends Activity implements AdHostView {
    public static final String EXTRA_UNIT_ID = "unit_id";
    // The app's settings for the window: a divider under the texts, and static ads only.
    public static final String EXTRA_USE_DIVIDER = "use_divider";
    public static final String EXTRA_STATIC_ONLY = "static_only";

    public Ad ad;
    public AdResponse<?> response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String unitId = getIntent().getStringExtra(EXTRA_UNIT_ID);
        AdUnitState state = unitId == null ? null : AdProviderImpl.INSTANCE.activeAds.get(unitId);
        if (state != null) {
            ad = state.ad;
            ProviderResult result = AdProviderImpl.INSTANCE.getResult(ad);
            response = result != null ? result.getResponse() : null;
        }
    }

    public void onLoadFailed() {
        finish();
    }

    public void close() {
        finish();
    }

    // Where the ad's clicks are handled.
    public Context clickTarget() {
        return this;
    }
}
