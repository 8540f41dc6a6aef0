// Stand-in for the GreedyGame ad SDK's marker of the view that hosts a full-screen ad (AdActivity).
package sdk.ads.engine.ui.view;

public interface AdHostView {
}
