// Stand-in for the GreedyGame ad SDK's ad-load callback under its real name. The banners implement it
// under its minified name g.i.b.i.h.a_2, which extends this interface and maps the names.
package sdk.base.core.adview.contracts;

import sdk.base.core.adview.modes.AdLoadResult;

public interface AdLoadCallback {
    // The ad loaded and is shown.
    void onAdLoaded();

    // The outcome of a load, delivered later (see RunOnAdLoadCallback).
    void onResult(AdLoadResult result);
}
