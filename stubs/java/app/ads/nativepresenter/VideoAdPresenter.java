// Stand-in for the GreedyGame ad SDK's presenter of a MoPub native ad as a video ad. There is no
// video player here (MoPub's needs an ExoPlayer that is not served), so it shows like a static ad.
package app.ads.nativepresenter;

import com.mopub.nativeads.BaseNativeAd;

import sdk.ads.engine.mediation.AdContext;
import sdk.ads.engine.mediation.AdResponse;

public class VideoAdPresenter extends StaticAdPresenter {
    public VideoAdPresenter(AdContext context, AdResponse<?> response, BaseNativeAd nativeAd) {
        super(context, response, nativeAd);
    }
}
