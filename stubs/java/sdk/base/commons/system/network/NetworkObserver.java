// Stand-in for the GreedyGame ad SDK's listener of network connectivity changes.
package sdk.base.commons.system.network;

public interface NetworkObserver {
    void onConnected();

    void onDisconnected();
}
