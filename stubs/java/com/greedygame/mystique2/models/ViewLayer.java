// Stand-in for the GreedyGame ad SDK's layer of a native template: the native ad asset it shows
// (a NativeAdViewTypes value), or none.
package com.greedygame.mystique2.models;

public class ViewLayer {
    private final String nativeAdView;

    public ViewLayer(String nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public String getNativeAdView() {
        return nativeAdView;
    }
}
