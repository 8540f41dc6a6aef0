// Stand-in for the GreedyGame ad SDK's controller of one ad unit: its current ad (the unit's active
// state in the ad provider), the queue of next ads, the refresh timer and the view it renders into.
package ads.pipeline;

import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.adview.modals.UnitConfig;

import java.util.ArrayDeque;
import java.util.Observable;

import ad.processor.AdProviderImpl;
import app.ad.parcel.AdUnitState;
import app.core.ui.res.mode.LoadMode;
import app.ui.ad.state.AdFillState;
import app.util.PausableCountDownTimer;
import sdk.base.commons.utils.DebugLog;

public class AdUnitController implements GGAdview.UnitController {
    public final UnitConfig unitConfig;
    public final AdProviderImpl adProvider;
    // The view the unit's ads are rendered into, null when there is none.
    public final GGAdview adView;
    public PausableCountDownTimer refreshTimer;
    public LoadMode refreshPolicy = LoadMode.AUTO;
    // The app's main unit keeps its ad after a click.
    public boolean isPrimary;
    // The fill state last told to the observers.
    public AdFillState state = AdFillState.NO_FILL;
    public final StateObservable stateObservable = new StateObservable();

    public AdUnitController(UnitConfig unitConfig, AdProviderImpl adProvider, GGAdview adView) {
        this.unitConfig = unitConfig;
        this.adProvider = adProvider;
        this.adView = adView;
    }

    // The unit's current ad, null before the provider has one for it.
    public AdUnitState getUnitState() {
        return adProvider == null ? null : adProvider.activeAds.get(unitConfig.unitId);
    }

    public AdUnitState currentState() {
        return getUnitState();
    }

    // Makes the next queued ad current and renders it; without a queued ad the current one stays.
    public void loadNextAd(boolean fromRefresh) {
        ArrayDeque<AdUnitState> queue = adProvider == null ? null : adProvider.adQueues.get(unitConfig.unitId);
        AdUnitState next = queue == null ? null : queue.poll();
        DebugLog.log("AdUnitController", "Next ad for " + unitConfig.unitId + (fromRefresh ? " (refresh): " : ": ")
                + (next == null ? "none queued" : next.ad.sessionId));
        if (next == null) {
            return;
        }
        adProvider.activate(next, unitConfig.unitId);
        if (adView != null) {
            new AdViewBuilder(this, adView, adView).invoke();
        }
    }

    public void handleS2sClick(boolean prefetched) {
        AdUnitState state = getUnitState();
        if (state != null) {
            state.getUsed().set(true);
        }
        DebugLog.log("AdUnitController", "S2S click on " + unitConfig.unitId + ", prefetched " + prefetched);
    }

    // Starts the countdown to the next ad when the unit refreshes by itself.
    @Override
    public void scheduleRefresh() {
        if (refreshPolicy != LoadMode.AUTO) {
            return;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        GreedyGameAds ads = GreedyGameAds.INSTANCE;
        long interval = ads != null ? ads.getAppConfig().refreshInterval : 30_000L;
        refreshTimer = new RefreshCountDownTimer(this, interval, 1000L).start();
    }

    public void onRefreshTimerFinished() {
        loadNextAd(true);
    }

    public class StateObservable extends Observable {
        public AdFillState state = AdFillState.NO_FILL;

        @Override
        public void notifyObservers() {
            AdUnitController.this.state = state;
            setChanged();
            super.notifyObservers(state);
        }
    }
}
