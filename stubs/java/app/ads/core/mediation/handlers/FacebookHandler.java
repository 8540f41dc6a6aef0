// Stand-in for the GreedyGame ad SDK's impression handler of a Facebook mediated ad.
package app.ads.core.mediation.handlers;

import sdk.ads.engine.mediation.AdResponse;
import sdk.base.templates.ImpressionCallback;

public class FacebookHandler extends AdHandler {
    public FacebookHandler(AdResponse<?> response, ImpressionCallback callback) {
        super(response, callback);
    }
}
