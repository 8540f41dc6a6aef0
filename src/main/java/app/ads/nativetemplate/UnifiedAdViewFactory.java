/*
 * Wraps a laid-out view group's children in a new Google Mobile Ads unified native ad view by
 * registering each child as one of its asset views. buildAdView picks each child's role from the
 * child's view tag. buildAdViewByLayer picks it from the template's layer list, matching the child
 * and the layer by index. Neither method moves the children out of root or adds root to the ad
 * view; it only returns the new ad view with its asset views registered.
 */
package app.ads.nativetemplate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.greedygame.mystique2.models.NativeAdViewTypes;
import com.greedygame.mystique2.models.Template;
import com.greedygame.mystique2.models.ViewLayer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UnifiedAdViewFactory implements LayerAdViewFactory, AdViewFactory {
    /**
     * May be null; buildAdView never reads it, but buildAdViewByLayer then throws
     * NullPointerException.
     */
    public final Template template;

    public UnifiedAdViewFactory(Template template) {
        this.template = template;
    }

    @Override
    public ViewGroup buildAdView(ViewGroup root) {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(root.getContext());
        int childCount = root.getChildCount();

        // Only direct children of root are examined; views nested deeper are never registered.
        for (int i = 0; i < childCount; ++i) {
            View child = root.getChildAt(i);
            Object tag = child.getTag();
            // The tag comparison is null-safe, so a child with no tag or an unknown tag is
            // skipped, and a later child with the same tag reaches the same setter after the
            // earlier one.
            if (Intrinsics.areEqual(tag, NativeAdViewTypes.CTA.getValue())) {
                adView.setCallToActionView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.DESCRIPTION.getValue())) {
                adView.setBodyView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.TITLE.getValue())) {
                adView.setHeadlineView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.ICON.getValue())) {
                adView.setIconView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.IMAGE.getValue())) {
                adView.setImageView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.ADVERTISER.getValue())) {
                adView.setAdvertiserView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.PRICE.getValue())) {
                adView.setPriceView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.RATING.getValue())) {
                adView.setStarRatingView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.STORE.getValue())) {
                adView.setStoreView(child);
            } else if (Intrinsics.areEqual(tag, NativeAdViewTypes.MEDIA_VIEW.getValue())) {
                // An image view sits beneath the media view inside the container
                MediaView mediaView = new MediaView(root.getContext());
                ImageView card_image = new ImageView(root.getContext());
                card_image.setScaleType(ImageView.ScaleType.FIT_XY);
                // -1 is MATCH_PARENT for width and height, and 17 is Gravity.CENTER; the same
                // params object serves both views added below.
                FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(-1, -1);
                lparam.gravity = 17;
                ((ViewGroup) child).addView(card_image, lparam);
                ((ViewGroup) child).addView(mediaView, lparam);
                adView.setMediaView(mediaView);
            }
        }

        return adView;
    }

    @Override
    public ViewGroup buildAdViewByLayer(ViewGroup root) {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(root.getContext());
        int childCount = root.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = root.getChildAt(i);
            // Child i is paired with layer i, so the template must list at least as many layers as
            // root has children, or get throws IndexOutOfBoundsException.
            Template currentTemplate = this.template;
            List<ViewLayer> views;
            if (currentTemplate != null) {
                views = currentTemplate.getViews();
            } else {
                views = null;
            }

            if (views == null) {
                Intrinsics.throwNpe();
            }

            ViewLayer item = views.get(i);
            String nativeAdView = item.getNativeAdView();
            boolean isEmpty = true;
            // A layer with a null or empty ad view name leaves its child unregistered.
            if (!(nativeAdView == null || nativeAdView.length() == 0)) {
                isEmpty = false;
            }

            if (!isEmpty) {
                nativeAdView = item.getNativeAdView();
                if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.CTA.getValue())) {
                    adView.setCallToActionView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.DESCRIPTION.getValue())) {
                    adView.setBodyView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.TITLE.getValue())) {
                    adView.setHeadlineView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.ICON.getValue())) {
                    adView.setIconView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.IMAGE.getValue())) {
                    adView.setImageView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.ADVERTISER.getValue())) {
                    adView.setAdvertiserView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.PRICE.getValue())) {
                    adView.setPriceView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.RATING.getValue())) {
                    adView.setStarRatingView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.STORE.getValue())) {
                    adView.setStoreView(child);
                } else if (Intrinsics.areEqual(nativeAdView, NativeAdViewTypes.MEDIA_VIEW.getValue())) {
                    // Unlike the tag path, which builds a MediaView inside the container, this
                    // path needs the child itself to already be a MediaView, or the cast throws.
                    adView.setMediaView((MediaView) child);
                }
            }
        }

        return adView;
    }
}
