/*
 * Declares the contract for turning a laid-out view group into an ad view container.
 */
package app.ads.nativetemplate;

import android.view.ViewGroup;

public interface AdViewFactory {
    Companion COMPANION = Companion.INSTANCE;

    ViewGroup buildAdView(ViewGroup root);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
