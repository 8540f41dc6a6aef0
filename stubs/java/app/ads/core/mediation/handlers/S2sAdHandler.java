// Stand-in for the GreedyGame ad SDK's impression handler of an ad served by the ad server itself.
package app.ads.core.mediation.handlers;

import com.greedygame.core.network.model.responses.Ad;

import sdk.ads.engine.mediation.AdResponse;
import sdk.base.templates.ImpressionCallback;

public class S2sAdHandler extends AdHandler {
    public final Ad ad;

    public S2sAdHandler(Ad ad, AdResponse<?> response, ImpressionCallback callback) {
        super(response, callback);
        this.ad = ad;
    }
}
