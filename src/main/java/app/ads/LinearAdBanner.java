package app.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.greedygame.core.adview.GGAdview;

/**
 * Loads one banner into a LinearLayout that stays hidden until an ad has loaded.
 */
public class LinearAdBanner {
    public LinearLayout container;
    public GGAdview adView;
    public Context context;

    public LinearAdBanner(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;

    }


    public void loadAd() {

        // Hidden first so a failed load leaves no empty space; the loaded callback below reveals
        // it.
        container.setVisibility(View.GONE);
        adView = new GGAdview(this.context);
        adView.setUnitId("float-5553");


        // Allows a taller ad here than the FrameLayout banner's cap of 200.
        adView.setAdsMaxHeight(600);

        adView.loadAd(new g.i.b.i.h.a_2() {

            @Override
            public void a(g.i.b.i.i.a_2 i) {
                Log.d("GGADS","Ad Load Failed "+i);

            }

            @Override
            public void b() {

                Log.d("GGADS","Uii Opened");

            }

            @Override
            public void c() {
                Log.d("GGADS","Ad Ready for refresh");

            }

            @Override
            public void d() {
                Log.d("GGADS","Uii closed");

            }

            @Override
            public void o() {
                // The only place the container becomes visible again after the GONE above.
                container.setVisibility(View.VISIBLE);
                Log.d("GGADS","Ad Loaded");


            }

        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Every call adds another ad view; nothing removes the previous one.
        container.addView(adView, params);



    }


}
