/*
 * Reacts to network connectivity changes for an ad view. On reconnect it reloads an ad only when a
 * load callback exists, unit state is present and not loading, and the load mode is AUTO. On
 * disconnect it only logs. Subclasses supply requestAd.
 */
package ads.pipeline;

import com.greedygame.core.adview.GGAdViewImpl;
import com.greedygame.core.adview.modals.UnitConfig;

import app.ad.parcel.AdUnitState;
import sdk.base.commons.system.network.NetworkObserver;
import sdk.base.commons.utils.DebugLog;
import sdk.base.core.adview.contracts.AdLoadCallback;
import sdk.base.core.adview.contracts.AdRequestConfig;
import app.core.ui.res.mode.LoadMode;

public abstract class NetworkAwareAdView implements NetworkObserver {
    public abstract void requestAd(AdRequestConfig adRequestConfig);

    public NetworkAwareAdView() {
        new UnitConfig(null, null, 3, null);
    }

    @Override
    public void onConnected() {
        // Assumes the concrete object is a GGAdViewImpl; any other subclass fails this cast with a
        // ClassCastException.
        GGAdViewImpl impl = (GGAdViewImpl) this;
        AdLoadCallback listener = impl.adLoadCallback;
        if (listener != null) {
            AdUnitState unitState = impl.getUnitState();
            if (unitState != null && !unitState.loading && impl.getLoadMode() == LoadMode.AUTO) {
                DebugLog.debug("GGAdViewImpl", "Network Observer :Loading Ad after network connected.");
                impl.loadAd(listener);
            }
        } else {
            DebugLog.debug("GGAdViewImpl", "Network Observer : Not Loading Ad  AdLoadCallback is null");
        }
    }

    @Override
    public void onDisconnected() {
        DebugLog.debug("GGAdViewImpl", "Network Observer :Network disconnected. Will load ad after ");
    }
}
