// Stand-in for the GreedyGame ad SDK's ad-load failure cause.
package sdk.base.core.adview.modes;

public class AdErrors {
    private final String reason;

    public AdErrors(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
