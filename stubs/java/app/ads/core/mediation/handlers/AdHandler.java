// Stand-in for the GreedyGame ad SDK's impression handler of one mediated ad: trigger() records the
// impression with the partner network (here: logs it) and tells the shown view.
package app.ads.core.mediation.handlers;

import sdk.ads.engine.mediation.AdResponse;
import sdk.base.commons.utils.DebugLog;
import sdk.base.templates.ImpressionCallback;

public abstract class AdHandler {
    // The Kotlin companion that makes handlers; nothing is asked of it.
    public static final Factory factory = new Factory();

    public final AdResponse<?> response;
    public final ImpressionCallback callback;

    protected AdHandler(AdResponse<?> response, ImpressionCallback callback) {
        this.response = response;
        this.callback = callback;
    }

    public void trigger() {
        DebugLog.log("AdHandler", getClass().getSimpleName() + " impression for "
                + (response.partner != null ? response.partner.name : null));
        if (callback != null) {
            callback.onImpressionFired(this);
        }
    }

    public static final class Factory {
    }
}
