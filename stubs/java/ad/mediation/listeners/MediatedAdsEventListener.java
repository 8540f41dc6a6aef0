// Stand-in for the GreedyGame ad SDK's listener of mediated-ad events; the ad fragments only carry it.
package ad.mediation.listeners;

public interface MediatedAdsEventListener {
}
