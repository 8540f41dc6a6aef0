// Stand-in for the GreedyGame ad SDK's banner view. There is no ad service here: loadAd shows a
// plain "Ad" placeholder inside the view and reports it loaded. The SDK's rendering code fills the
// same view with a native ad (AdViewBuilder, AddTemplateAction) through the members below.
package com.greedygame.core.adview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import sdk.base.commons.utils.DebugLog;
import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.contracts.AdView;

public class GGAdview extends FrameLayout implements AdView {
    private String unitId;
    private int adsMaxHeight;
    private int adsMaxWidth;
    // The callback of the last loadAd.
    public AdLoadCallback adLoadCallback;
    // The controller of this view's ad unit (an AdUnitController), null while the SDK has none for it.
    public UnitController e;

    public GGAdview(Context context) {
        super(context);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdsMaxHeight(int adsMaxHeight) {
        this.adsMaxHeight = adsMaxHeight;
    }

    public int getAdsMaxHeight() {
        return adsMaxHeight;
    }

    public void setAdsMaxWidth(int adsMaxWidth) {
        this.adsMaxWidth = adsMaxWidth;
    }

    public int getAdsMaxWidth() {
        return adsMaxWidth;
    }

    public void loadAd(AdLoadCallback callback) {
        adLoadCallback = callback;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        int height = (int) (50 * getResources().getDisplayMetrics().density);
        removeAllViews();
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, Math.min(height, adsMaxHeight)));
        callback.onAdLoaded();
    }

    // Centres the content views after the content has changed.
    public static void updateContentLayout(GGAdview view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof LayoutParams) {
                ((LayoutParams) params).gravity = Gravity.CENTER;
                child.setLayoutParams(params);
            }
        }
        view.requestLayout();
    }

    public static void i(GGAdview view) {
        updateContentLayout(view);
    }

    // Logs the impression once, when the new content is first drawn.
    public static void setUpImpressionTracking(GGAdview view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                DebugLog.log("GGAdview", "Impression for " + view.unitId);
                return true;
            }
        });
    }

    public static void g(GGAdview view) {
        setUpImpressionTracking(view);
    }

    public interface UnitController {
        // Starts the countdown to the unit's next ad.
        void scheduleRefresh();
    }
}
