// Stand-in for the GreedyGame ad SDK's impression handler of a Mopub mediated ad.
package app.ads.core.mediation.handlers;

import sdk.ads.engine.mediation.AdResponse;
import sdk.base.templates.ImpressionCallback;

public class MopubHandler extends AdHandler {
    public MopubHandler(AdResponse<?> response, ImpressionCallback callback) {
        super(response, callback);
    }
}
