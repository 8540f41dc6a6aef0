/*
 * Shows an AdMob native ad in a landscape layout or, in portrait, a gradient wrapping layout, then
 * lets AdMobNativeAdView.populate fill and register the asset views.
 */
package sdk.ads.engine.mediation.admob;

import com.engage.commons.utils.AdUtils;
import com.engage.res.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import sdk.ads.engine.mediation.AdContext;
import sdk.ads.engine.mediation.AdResponse;

public final class AdMobLandscapeNativeAdView extends AdMobNativeAdView {
  @Override public void populate() {
    AdUtils utils = AdUtils.INSTANCE;
    this.activity.setContentView((AdUtils.isLandscape(this.activity)) ? R.layout.engagement_window_landscape_admob : R.layout.engagement_window_gradient_wrap_admob);
    // Runs after setContentView so that the ids it looks up exist.
    super.populate();
  }

  public AdMobLandscapeNativeAdView(AdContext adContext, AdResponse<?> adResponse, UnifiedNativeAd nativeAd) {
    super(adContext, adResponse, nativeAd);
  }
}
