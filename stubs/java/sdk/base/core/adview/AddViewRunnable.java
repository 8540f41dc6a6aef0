// Stand-in for the GreedyGame ad SDK's main-thread step that puts new content into an ad view and
// reports the ad loaded.
package sdk.base.core.adview;

import android.view.View;

import com.greedygame.core.adview.GGAdview;

import app.util.ViewAttacher;

public class AddViewRunnable implements Runnable {
    private final GGAdview owner;
    private final GGAdview adView;
    private final View view;

    public AddViewRunnable(GGAdview owner, GGAdview adView, View view) {
        this.owner = owner;
        this.adView = adView;
        this.view = view;
    }

    @Override
    public void run() {
        adView.removeAllViews();
        ViewAttacher.attach(view);
        adView.addView(view);
        GGAdview.updateContentLayout(adView);
        GGAdview.setUpImpressionTracking(adView);
        if (owner.adLoadCallback != null) {
            owner.adLoadCallback.onAdLoaded();
        }
        adView.setVisibility(View.VISIBLE);
    }
}
