/*
 * Replaces UnifiedNativeAdView's asset setters with setters that store each view under a fixed
 * slot key in one map. A later call for the same slot replaces the earlier view. Tests extract
 * this shadow from the built view to see which view landed in which slot.
 */
package app.ads.nativetemplate;

import android.view.View;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Records the asset views and the ad given to a UnifiedNativeAdView: with no Google Play services
 * here, the library's own view keeps nothing.
 */
@Implements(UnifiedNativeAdView.class)
public class ShadowUnifiedNativeAdView extends ShadowViewGroup {
    /**
     * Keys are the fixed names headline, body, cta, icon, image, store and media, so the map holds
     * at most one view per slot.
     */
    public final Map<String, View> assets = new HashMap<>();
    /**
     * Stays null until setNativeAd is called.
     */
    public UnifiedNativeAd nativeAd;

    @Implementation protected void setHeadlineView(View v) { assets.put("headline", v); }
    @Implementation protected void setBodyView(View v) { assets.put("body", v); }
    @Implementation protected void setCallToActionView(View v) { assets.put("cta", v); }
    @Implementation protected void setIconView(View v) { assets.put("icon", v); }
    @Implementation protected void setImageView(View v) { assets.put("image", v); }
    @Implementation protected void setStoreView(View v) { assets.put("store", v); }
    /**
     * This is the only setter typed to MediaView, so only a MediaView can fill the media slot.
     */
    @Implementation protected void setMediaView(MediaView v) { assets.put("media", v); }
    @Implementation protected void setNativeAd(UnifiedNativeAd ad) { nativeAd = ad; }
}
