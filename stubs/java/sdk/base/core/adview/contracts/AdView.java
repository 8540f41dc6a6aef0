// Stand-in for the GreedyGame ad SDK's contract of a view that shows ads (implemented by GGAdview).
package sdk.base.core.adview.contracts;

public interface AdView {
}
