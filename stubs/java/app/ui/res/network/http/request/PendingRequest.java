// Stand-in for the GreedyGame ad SDK's handle of a request in flight, which can be cancelled.
package app.ui.res.network.http.request;

public interface PendingRequest {
    void cancel();
}
