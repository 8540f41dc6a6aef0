/*
 * Places one banner ad in a frame layout. loadAd shows the container, creates an ad view with a
 * fixed unit id and a maximum height of 200, starts loading with a callback that logs events and
 * shows the container again once an ad arrives, and adds the view at full width. Each call creates
 * and adds another ad view, so calling it again stacks a second one.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.greedygame.core.adview.GGAdview;

import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.modes.AdErrors;

public class FrameAdBanner {
    public FrameLayout container;
    public GGAdview adView;
    public Context context;

    public FrameAdBanner(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;

    }


    public void loadAd() {
        // Shown before loading, so the space is taken even when the ad fails.
        container.setVisibility(View.VISIBLE);
        adView = new GGAdview(this.context);
        adView.setUnitId("float-5552");


        adView.setAdsMaxHeight(200);
        adView.loadAd(new AdLoadCallback() {

            @Override
            public void onAdLoadFailed(AdErrors i) {
                Log.d("GGADS","Ad Load Failed "+i);

            }

            @Override
            public void onUiiOpened() {
                Log.d("GGADS","Uii Opened");


            }

            @Override
            public void onReadyForRefresh() {
                Log.d("GGADS","Ad Ready for refresh");

            }

            @Override
            public void onUiiClosed() {
                Log.d("GGADS","Uii closed");

            }

            @Override
            public void onAdLoaded() {
                Log.d("GGADS","Ad Loaded");
                container.setVisibility(View.VISIBLE);
            }

        });


        // Add the AdView to the view hierarchy.

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        container.addView(adView, params);

    }

}
