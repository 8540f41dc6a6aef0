/*
 * Places one banner ad in a linear layout, keeping the container hidden until an ad arrives.
 * loadAd hides the container, creates an ad view with its own unit id and a maximum height of 600,
 * loads it with a callback that logs events, and adds the view at full width; only onAdLoaded
 * makes the container visible. Each call adds another ad view.
 */
package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.greedygame.core.adview.GGAdview;

import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.modes.AdErrors;

public class LinearAdBanner {
    public LinearLayout container;
    public GGAdview adView;
    public Context context;

    public LinearAdBanner(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;

    }


    public void loadAd() {

        // GONE rather than INVISIBLE, so a failed load leaves no empty gap in the layout.
        container.setVisibility(View.GONE);
        adView = new GGAdview(this.context);
        adView.setUnitId("float-5553");


        adView.setAdsMaxHeight(600);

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
                container.setVisibility(View.VISIBLE);
                Log.d("GGADS","Ad Loaded");


            }

        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The view is added right after loading starts; the callback reveals it later.
        container.addView(adView, params);



    }


}
