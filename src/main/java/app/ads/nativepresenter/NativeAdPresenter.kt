/*
 * Chooses and starts the presenter for a loaded native ad, or closes the host activity when there
 * is no response. present() checks whether the ad object is a static or video native ad and passes
 * it to a static, video or default presenter. Both selection methods use the same rule: a
 * static-only activity always gets the static presenter, and otherwise the ad's UI configuration
 * mode decides. The host is cast to AdActivity throughout, so it must be one.
 */
package app.ads.nativepresenter

import android.os.Bundle
import com.greedygame.core.network.model.responses.UiiConfiguration.Mode
import com.mopub.nativeads.NativeClickHandler
import com.mopub.nativeads.StaticNativeAd
import com.mopub.nativeads.VideoNativeAd
import sdk.ads.engine.mediation.AdContext
import sdk.ads.engine.mediation.AdPresenter
import sdk.ads.engine.mediation.AdResponse
import sdk.ads.engine.ui.AdActivity
import sdk.ads.engine.ui.view.AdHostView
import com.engage.commons.utils.AdUtils

class NativeAdPresenter(override val host: AdHostView) : AdContext(host) {
    override fun present() {
        val adResponse = response
        // With no response there is nothing to show, so the host activity is finished.
        if (adResponse != null) {
            val presenter =  when (val adObject = adResponse.adObject) {
                is StaticNativeAd -> adPresenterForStaticAd(adResponse, adObject)
                is VideoNativeAd -> adPresenterForVideoAd(adResponse, adObject)
                else -> return
            }
            presenter.start()
        } else {
            (host as AdActivity).finish()
        }
    }

    private fun adPresenterForVideoAd(adResponse: AdResponse<*>,  videoNativeAd: VideoNativeAd): AdPresenter {
        val activity = host as AdActivity
        return when {
            AdUtils.isStaticOnly(activity) -> StaticAdPresenter(this, adResponse, videoNativeAd)
            else -> when (ad?.uiiConfiguration?.mode()) {
                Mode.STATIC -> StaticAdPresenter(this, adResponse, videoNativeAd)
                Mode.VIDEO -> VideoAdPresenter(this, adResponse, videoNativeAd)
                null, Mode.DEFAULT -> DefaultAdPresenter(this, adResponse, videoNativeAd)
            }
        }
    }

    private fun adPresenterForStaticAd(adResponse: AdResponse<*>,  staticNativeAd: StaticNativeAd): AdPresenter {
        val activity = host as AdActivity
        return when {
            AdUtils.isStaticOnly(activity) -> StaticAdPresenter(this, adResponse, staticNativeAd)
            else -> when (ad?.uiiConfiguration?.mode()) {
                Mode.STATIC -> StaticAdPresenter(this, adResponse, staticNativeAd)
                Mode.VIDEO -> VideoAdPresenter(this, adResponse, staticNativeAd)
                null, Mode.DEFAULT -> DefaultAdPresenter(this, adResponse, staticNativeAd)
            }
        }
    }

    override fun attachClickHandler(impressionBundle: Bundle?) {
        NativeClickHandler((host as AdActivity).clickTarget())
        super.attachClickHandler(impressionBundle)
    }
}
