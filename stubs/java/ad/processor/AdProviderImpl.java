// Stand-in for the GreedyGame ad SDK's ad supply: per unit the active ad and the queue of prepared
// ads, per ad session the mediation loader, and the end of a unit's initialisation.
package ad.processor;

import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.network.model.responses.Ad;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.pipeline.provider.AdProvider;
import app.ad.parcel.AdUnitState;
import app.ads.core.mediation.ProviderResult;
import sdk.ads.engine.mediation.MediatedAdLoader;
import sdk.base.commons.utils.DebugLog;

public class AdProviderImpl implements AdProvider {
    public static final AdProviderImpl INSTANCE = new AdProviderImpl();
    // The Kotlin companion; the same object as INSTANCE.
    public static final AdProviderImpl COMPANION = INSTANCE;

    public final ConcurrentHashMap<String, MediatedAdLoader> mediationBases = new ConcurrentHashMap<>();
    public final Map<String, AdUnitState> activeAds = new ConcurrentHashMap<>();
    public final Map<String, ArrayDeque<AdUnitState>> adQueues = new ConcurrentHashMap<>();

    // Makes state the unit's active ad; the ads prepared after it wait in the unit's queue.
    public void activate(AdUnitState state, String unitId) {
        activeAds.put(unitId, state);
        adQueues.putIfAbsent(unitId, new ArrayDeque<>());
    }

    public void onInitFailed(String reason) {
        DebugLog.log("AdProvider", "Init failed: " + reason);
    }

    public void onInitComplete(UnitConfig unitConfig) {
        DebugLog.log("AdProvider", "Init complete for " + unitConfig.unitId);
    }

    // The mediation loader of ad's session, or null when none was registered.
    public ProviderResult getResult(Ad ad) {
        MediatedAdLoader loader = mediationBases.get(ad.sessionId == null ? "" : ad.sessionId);
        return loader != null ? new ProviderResult(loader) : null;
    }
}
