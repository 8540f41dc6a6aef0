// Stand-in for the GreedyGame ad SDK's AdMob banner loader. There is no ad service here: it loads as the
// AdMob native ad loader stand-in does.
package ad.mediation.admob;

import ad.sdk.SDKHelper;
import sdk.ads.engine.mediation.MediatedAdLoader;

public class AdMobBannerAdLoader extends AdMobNativeAdLoader {
    public AdMobBannerAdLoader(MediatedAdLoader.Builder config, SDKHelper helper) {
        super(config, helper);
    }
}
