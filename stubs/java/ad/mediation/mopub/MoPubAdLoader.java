// Stand-in for the GreedyGame ad SDK's MoPub loader. There is no ad service here: a load reports the
// ad loaded with the native assets of the bid response, and there is no MoPub ad object.
package ad.mediation.mopub;

import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.mediation.MediatedAdLoader;

public class MoPubAdLoader extends MediatedAdLoader {
    public MoPubAdLoader(MediatedAdLoader.Builder config) {
        super(config);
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
