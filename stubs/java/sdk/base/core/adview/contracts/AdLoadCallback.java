// Stand-in for the GreedyGame ad SDK's ad-load callback, which the banners implement.
package sdk.base.core.adview.contracts;

import sdk.base.core.adview.modes.AdErrors;
import sdk.base.core.adview.modes.AdLoadResult;

public interface AdLoadCallback {
    // The ad loaded and is shown.
    void onAdLoaded();

    // The ad failed to load, with its cause.
    void onAdLoadFailed(AdErrors cause);

    // The ad's full-screen view opened.
    void onUiiOpened();

    // The ad may be refreshed.
    void onReadyForRefresh();

    // The ad's full-screen view closed.
    void onUiiClosed();

    // The outcome of a load, delivered later (see RunOnAdLoadCallback).
    default void onResult(AdLoadResult result) {
        if (result.error == null) {
            onAdLoaded();
        } else {
            onAdLoadFailed(result.error);
        }
    }
}
