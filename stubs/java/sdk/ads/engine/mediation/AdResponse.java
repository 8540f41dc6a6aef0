// Stand-in for the GreedyGame ad SDK's loaded mediated ad: the network's ad object, the ad's native
// assets, how it was filled and the partner.
package sdk.ads.engine.mediation;

import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Partner;

public class AdResponse<T> {
    public enum AdResponseState {
        EMPTY,
        S2S_CLIENT
    }

    public final T adObject;
    public final NativeMediatedAsset asset;
    public final AdResponseState state;
    public final Partner partner;

    public AdResponse(T adObject, NativeMediatedAsset asset, AdResponseState state, Partner partner) {
        this.adObject = adObject;
        this.asset = asset;
        this.state = state;
        this.partner = partner;
    }
}
