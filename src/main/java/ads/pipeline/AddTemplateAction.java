/*
 * Builds an ImageView from the cached bitmap for the unit's template image URL, stores it in the
 * shared reference, and installs it as the only child of the ad view. On the main thread it
 * replaces the children, updates the content layout, starts impression tracking, fires onAdLoaded
 * and makes the view visible. On any other thread it posts the same work to the main looper.
 */
package ads.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.TemplateMeta;

import app.ad.parcel.AdUnitState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import sdk.base.commons.utils.ImageCache;
import sdk.base.core.adview.AddViewRunnable;
import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.contracts.AdView;

public final class AddTemplateAction extends Lambda<Unit> implements Function0<Unit> {
    public final AdUnitController $unit;
    public final Ref.ObjectRef $viewRef;
    public final Context $context;
    public final AdView $adView;

    public AddTemplateAction(AdUnitController adUnitController, Ref.ObjectRef viewRef, Context context, AdView adView) {
        super(0);
        this.$unit = adUnitController;
        this.$viewRef = viewRef;
        this.$context = context;
        this.$adView = adView;
    }

    @Override
    public Unit invoke() {
        AdUnitState adUnitState = this.$unit.getUnitState();
        Ad ad;
        TemplateMeta templateMeta;
        String imageUrl;
        // If the state, ad, template meta or URL is missing, the URL falls back to the empty
        // string, so the cache lookup never receives a null key.
        if (adUnitState == null || (ad = adUnitState.ad) == null || (templateMeta = ad.templateMeta) == null
                || (imageUrl = templateMeta.imageUrl) == null) {
            imageUrl = "";
        }
        Bitmap bitmap = ImageCache.getBitmap(imageUrl);
        Ref.ObjectRef viewRef = this.$viewRef;
        ImageView imageView = new ImageView(this.$context);
        imageView.setImageBitmap(bitmap);
        viewRef.element = imageView;
        AdView adViewContract = this.$adView;
        View contentView = (View) this.$viewRef.element;
        GGAdview adView = (GGAdview) adViewContract;
        // The ad view contract must be a GGAdview. A null ad view or a null content view ends in a
        // thrown exception before any view is touched.
        if (adView == null) {
            throw null;
        }
        if (contentView == null) {
            Intrinsics.checkNotNullParameter(contentView, "view");
            throw null;
        }
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            adView.removeAllViews();
            adView.addView(contentView);
            GGAdview.updateContentLayout(adView);
            GGAdview.setUpImpressionTracking(adView);
            // The load callback is optional. onAdLoaded fires only after the content is attached,
            // the layout is updated and impression tracking is set up.
            AdLoadCallback callback = adView.adLoadCallback;
            if (callback != null) {
                callback.onAdLoaded();
            }
            adView.setVisibility(View.VISIBLE);
        } else {
            // Views may only be touched on the main thread
            new Handler(Looper.getMainLooper()).post(new AddViewRunnable(adView, adView, contentView));
        }
        return Unit.INSTANCE;
    }
}
