// Stand-in for the GreedyGame ad SDK's engine behind one ad view: a load asks the unit's controller
// for its current ad and posts the outcome to the load callback on the main thread.
package com.greedygame.core.adview;

import android.os.Handler;
import android.os.Looper;

import ads.pipeline.AdUnitController;
import ads.pipeline.NetworkAwareAdView;
import ads.pipeline.RunOnAdLoadCallback;
import app.ad.parcel.AdUnitState;
import app.core.ui.res.mode.LoadMode;
import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.contracts.AdRequestConfig;
import sdk.base.core.adview.modes.AdErrors;
import sdk.base.core.adview.modes.AdLoadResult;

public class GGAdViewImpl extends NetworkAwareAdView {
    public AdLoadCallback adLoadCallback;
    public final AdUnitController controller;

    public GGAdViewImpl(AdUnitController controller) {
        this.controller = controller;
    }

    public AdUnitState getUnitState() {
        return controller.getUnitState();
    }

    // The unit refreshes by itself (AUTO) or when the app asks (MANUAL).
    public LoadMode getLoadMode() {
        return controller.refreshPolicy;
    }

    public void loadAd(AdLoadCallback callback) {
        adLoadCallback = callback;
        requestAd(new AdRequestConfig(controller.unitConfig.unitId));
    }

    @Override
    public void requestAd(AdRequestConfig adRequestConfig) {
        AdLoadResult result = new AdLoadResult(getUnitState() != null ? null
                : new AdErrors("No ad for " + adRequestConfig.unitId));
        new Handler(Looper.getMainLooper()).post(new RunOnAdLoadCallback(this, result));
    }
}
