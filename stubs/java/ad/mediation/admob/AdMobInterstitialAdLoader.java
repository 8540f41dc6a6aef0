// Stand-in for the GreedyGame ad SDK's AdMob interstitial loader. There is no ad service here: a load
// reports the ad loaded with the native assets of the bid response, and there is no AdMob ad object.
package ad.mediation.admob;

import ad.sdk.SDKHelper;
import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.mediation.MediatedAdLoader;

public class AdMobInterstitialAdLoader extends MediatedAdLoader {
    private final SDKHelper helper;

    public AdMobInterstitialAdLoader(MediatedAdLoader.Builder config, SDKHelper helper) {
        super(config);
        this.helper = helper;
    }

    @Override
    public void loadAd() {
        boolean start = loadState == LoadState.INITIALIZED;
        super.loadAd();
        if (start) {
            success();
        }
    }

    @Override
    public AdResponse<?> buildResponse() {
        return new AdResponse<Object>(null, loadedAsset(), AdResponse.AdResponseState.EMPTY, partner);
    }
}
