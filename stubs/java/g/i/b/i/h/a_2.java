// Stand-in for the GreedyGame ad SDK's ad-load callback (minified name g.i.b.i.h.a_2), as the banners use it.
// It is the same callback as sdk.base.core.adview.contracts.AdLoadCallback, whose names it maps.
package g.i.b.i.h;

import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.modes.AdLoadResult;

public interface a_2 extends AdLoadCallback {
    // The ad failed to load, with its cause.
    void a(g.i.b.i.i.a_2 cause);

    // The ad's full-screen view opened.
    void b();

    // The ad may be refreshed.
    void c();

    // The ad's full-screen view closed.
    void d();

    // The ad loaded and is shown.
    void o();

    @Override
    default void onAdLoaded() {
        o();
    }

    @Override
    default void onResult(AdLoadResult result) {
        if (result.error == null) {
            o();
        } else {
            a(result.error);
        }
    }
}
