// Stand-in for the GreedyGame ad SDK's settings of one ad request: the unit asked for.
package sdk.base.core.adview.contracts;

public class AdRequestConfig {
    public final String unitId;

    public AdRequestConfig(String unitId) {
        this.unitId = unitId;
    }
}
