// Stand-in for the GreedyGame ad SDK's listener told when the SDK is destroyed.
package app.ui.res.lifecycle;

public interface DestroyListener {
    void onDestroy();
}
