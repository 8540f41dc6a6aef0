// Stand-in for the GreedyGame ad SDK's presenter of a MoPub native ad in the window's default mode.
// There is no video player here, so it shows like a static ad.
package app.ads.nativepresenter;

import com.mopub.nativeads.BaseNativeAd;

import sdk.ads.engine.mediation.AdContext;
import sdk.ads.engine.mediation.AdResponse;

public class DefaultAdPresenter extends StaticAdPresenter {
    public DefaultAdPresenter(AdContext context, AdResponse<?> response, BaseNativeAd nativeAd) {
        super(context, response, nativeAd);
    }
}
