// Stand-in for the GreedyGame ad SDK's outcome of one ad load: loaded, or failed with a cause.
package sdk.base.core.adview.modes;

public class AdLoadResult {
    // null when the ad loaded.
    public final AdErrors error;

    public AdLoadResult(AdErrors error) {
        this.error = error;
    }
}
