// Stand-in for the GreedyGame ad SDK's result held for a mediated ad: the response its loader built.
package app.ads.core.mediation;

import sdk.ads.engine.mediation.AdResponse;
import sdk.ads.engine.mediation.MediatedAdLoader;

public class ProviderResult {
    private final MediatedAdLoader loader;

    public ProviderResult(MediatedAdLoader loader) {
        this.loader = loader;
    }

    public AdResponse<?> getResponse() {
        return loader.buildResponse();
    }
}
