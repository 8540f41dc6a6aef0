// Stand-in for the GreedyGame ad SDK's listener of one mediated load: failed, or loaded with its assets.
package ad.mediation.listeners;

import com.greedygame.core.models.NativeMediatedAsset;

public interface MediationListener {
    void onMediationFailed(String error);

    void onNativeAdLoaded(NativeMediatedAsset asset);
}
