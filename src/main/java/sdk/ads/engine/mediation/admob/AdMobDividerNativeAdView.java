/*
 * Shows an AdMob native ad. It picks a landscape layout or a wrapping portrait layout, then lets
 * AdMobNativeAdView.populate fill the views. In portrait, a divider view is shown only when the ad
 * has a non-empty store name; a null or empty store hides it.
 */
package sdk.ads.engine.mediation.admob;

import android.view.View;

import com.engage.commons.utils.AdUtils;
import com.engage.res.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import sdk.ads.engine.mediation.AdContext;
import sdk.ads.engine.mediation.AdResponse;

public final class AdMobDividerNativeAdView extends AdMobNativeAdView {

    public final UnifiedNativeAd nativeAd2;

    @Override
    public void populate() {
        AdUtils utils = AdUtils.INSTANCE;
        if (AdUtils.isLandscape(this.activity)) {
            this.activity.setContentView(R.layout.engagement_window_landscape_admob);
        } else {
            this.activity.setContentView(R.layout.engagement_window_wrap_admob);
            View divider = this.activity.findViewById(R.id.divider);
            String store = nativeAd2.getStore();
            boolean isVisible = store != null && store.length() > 0;
            divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        // Must run after setContentView, because the parent looks up every asset view by id in the
        // activity's content view.
        super.populate();
    }

    public AdMobDividerNativeAdView(AdContext adContext, AdResponse<?> adResponse, UnifiedNativeAd nativeAd2) {
        super(adContext, adResponse, nativeAd2);
        this.nativeAd2 = nativeAd2;
    }
}
