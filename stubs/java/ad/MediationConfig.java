// Stand-in for the GreedyGame ad SDK's mediation settings; the ad fragments only require it to be set.
package ad;

public class MediationConfig {
}
