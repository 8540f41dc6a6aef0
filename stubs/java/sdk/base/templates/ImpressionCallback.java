// Stand-in for the GreedyGame ad SDK's receiver of a fired impression (the shown ad view).
package sdk.base.templates;

import app.ads.core.mediation.handlers.AdHandler;

public interface ImpressionCallback {
    void onImpressionFired(AdHandler handler);
}
