package app.ads.nativetemplate;

import android.view.ViewGroup;

import com.facebook.ads.NativeAdLayout;

/**
 * Audience Network shows a native ad only inside its own NativeAdLayout, so the ad's layout is
 * wrapped in a new one. The caller adds root to it.
 */
public final class MediaViewWrapper implements AdViewFactory {
    @Override
    public ViewGroup buildAdView(ViewGroup root) {
        // Only root's context is read here. root stays detached from the returned layout.
        return new NativeAdLayout(root.getContext());
    }
}
