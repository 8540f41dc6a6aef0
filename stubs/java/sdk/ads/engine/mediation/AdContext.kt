// Stand-in for the GreedyGame ad SDK's context of a full-screen ad: the hosting window, the ad and the
// loaded partner response it shows, and the presenter showing it. Its callers name the same members
// in two ways (source/host, loadedAd/response, currentAd/ad, load/present).
package sdk.ads.engine.mediation

import android.app.Activity
import android.os.Bundle
import com.greedygame.core.network.model.responses.Ad
import sdk.ads.engine.ui.AdActivity
import sdk.ads.engine.ui.view.AdHostView
import sdk.base.commons.utils.DebugLog

open class AdContext(open val source: AdHostView) {
    open val host: AdHostView
        get() = source

    @JvmField
    var presenter: AdPresenter? = null

    val activity: Activity?
        get() = source as? Activity

    val loadedAd: AdResponse<*>?
        get() = (source as? AdActivity)?.response

    val response: AdResponse<*>?
        get() = loadedAd

    val currentAd: Ad?
        get() = (source as? AdActivity)?.ad

    val ad: Ad?
        get() = currentAd

    // Shows the ad.
    open fun load() {
        present()
    }

    open fun present() {
    }

    open fun attachClickHandler(impressionBundle: Bundle?) {
        DebugLog.log("AdContext", "Click handling attached for " + currentAd?.sessionId)
    }
}
