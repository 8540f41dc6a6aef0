/*
 * Runnable that delivers a stored ad load result to the load callback of a GGAdViewImpl, if a
 * callback is set when it runs. The view is held as an Object and cast at run time.
 */
package ads.pipeline;

import com.greedygame.core.adview.GGAdViewImpl;

import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.modes.AdLoadResult;

public final class RunOnAdLoadCallback implements Runnable {
    public final Object adView;
    public final AdLoadResult result;

    public RunOnAdLoadCallback(Object obj, AdLoadResult adLoadResult) {
        this.adView = obj;
        this.result = adLoadResult;
    }

    @Override
    public final void run() {
        AdLoadCallback listener = ((GGAdViewImpl) this.adView).adLoadCallback;
        if (listener != null) {
            listener.onResult(this.result);
        }
    }
}
