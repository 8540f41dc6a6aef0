/*
 * Turns the loaded AdMob native ad into a view for the host activity by choosing a layout and
 * populating it, or reports failure when no ad is loaded.
 */
package sdk.ads.engine.mediation.admob

import com.engage.commons.utils.AdUtils
import sdk.ads.engine.mediation.AdContext
import sdk.ads.engine.ui.AdActivity
import sdk.ads.engine.ui.view.AdHostView
import com.google.android.gms.ads.formats.UnifiedNativeAd

class AdLoadTask(override val source: AdHostView) : AdContext(source) {

    override fun load() {
        val ad = loadedAd

        // Returns before any view is built; the host is cast to AdActivity, so any other host type
        // throws here.
        if (ad == null) {
            (source as AdActivity).onLoadFailed()
            return
        }

        val nativeAd = ad.adObject as UnifiedNativeAd
        val activityContext = source as AdActivity
        // A true divider check overrides the ad's own configuration.
        val adView = if (AdUtils.useDivider(activityContext))
            AdMobDividerNativeAdView(this, ad, nativeAd)
        else {
            // The view follows the ad's UI configuration; without one the default view is used
            when (currentAd?.k?.a()?.ordinal ?: 0) {
                0 -> AdMobNativeAdView(this, ad, nativeAd)
                1 -> AdMobDividerNativeAdView(this, ad, nativeAd)
                2 -> AdMobLandscapeNativeAdView(this, ad, nativeAd)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        adView.populate()


    }

}
