// Stand-in for the GreedyGame ad SDK's base of the mediation loaders. A loader loads one ad from a
// partner network and tells each of its listeners the outcome once: loaded (with the ad's native
// assets) or failed. Loaders are shared per ad session through the static map.
package sdk.ads.engine.mediation;

import android.content.Context;

import com.greedygame.core.AppConfig;
import com.greedygame.core.adview.modals.UnitConfig;
import com.greedygame.core.models.NativeMediatedAsset;
import com.greedygame.core.network.model.responses.Ad;
import com.greedygame.core.network.model.responses.Partner;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.mediation.listeners.MediatedAdsEventListener;
import ad.mediation.listeners.MediationListener;
import ad.processor.AdImageResolver;

public abstract class MediatedAdLoader {
    // The Kotlin companion; it carries only the static members below.
    public static final MediatedAdLoader COMPANION = null;
    public static final HashMap<Integer, MediatedAdLoader> loaders = new HashMap<>();

    public static int keyFor(Ad ad) {
        return ad.sessionId != null ? ad.sessionId.hashCode() : 0;
    }

    public enum LoadState {
        INITIALIZED,
        LOADING,
        FINISHED
    }

    public volatile LoadState loadState = LoadState.INITIALIZED;
    public CopyOnWriteArrayList<MediationListener> listeners = new CopyOnWriteArrayList<>();
    public final Builder config;
    public final Context context;
    public final Partner partner;
    private final Set<MediationListener> told = ConcurrentHashMap.newKeySet();
    private volatile String error;

    public MediatedAdLoader(Builder config) {
        this.config = config;
        this.context = config.context;
        this.partner = config.partner;
        listeners.add(config.mediationListener);
    }

    // Subclasses start their network load and then call this; once the load has finished, listeners
    // that joined later are told its outcome.
    public void loadAd() {
        if (loadState == LoadState.FINISHED) {
            tellListeners();
        } else {
            loadState = LoadState.LOADING;
        }
    }

    public void success() {
        error = null;
        loadState = LoadState.FINISHED;
        tellListeners();
    }

    public void fail(String message) {
        error = message;
        loadState = LoadState.FINISHED;
        tellListeners();
    }

    public abstract AdResponse<?> buildResponse();

    public void release() {
        synchronized (loaders) {
            loaders.values().remove(this);
        }
    }

    // The assets a loaded ad offers: the ones set on the builder, else the ad's own.
    public NativeMediatedAsset loadedAsset() {
        if (config.asset != null) {
            return config.asset;
        }
        return config.ad != null && config.ad.payload != null ? config.ad.payload : new NativeMediatedAsset();
    }

    private void tellListeners() {
        for (MediationListener listener : listeners) {
            if (told.add(listener)) {
                if (error == null) {
                    listener.onNativeAdLoaded(loadedAsset());
                } else {
                    listener.onMediationFailed(error);
                }
            }
        }
    }

    public static class Builder {
        public final Context context;
        public Ad ad;
        public Partner partner;
        public AppConfig appConfig;
        public long refreshInterval;
        public String basePath;
        public AdImageResolver assetManager;
        public MediationListener mediationListener;
        public MediatedAdsEventListener mediatedAdsEventListener;
        public UnitConfig unitConfig;
        public NativeMediatedAsset asset;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
