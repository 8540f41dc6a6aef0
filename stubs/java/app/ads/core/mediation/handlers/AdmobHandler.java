// Stand-in for the GreedyGame ad SDK's impression handler of a Admob mediated ad.
package app.ads.core.mediation.handlers;

import sdk.ads.engine.mediation.AdResponse;
import sdk.base.templates.ImpressionCallback;

public class AdmobHandler extends AdHandler {
    public AdmobHandler(AdResponse<?> response, ImpressionCallback callback) {
        super(response, callback);
    }
}
