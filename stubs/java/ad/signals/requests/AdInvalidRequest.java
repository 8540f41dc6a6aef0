// Stand-in for the GreedyGame ad SDK's request that sends an "ad invalid" signal; with no ad server
// here, sending writes the signal to the log. The callback would receive the server's answer.
package ad.signals.requests;

import com.greedygame.core.signals.AdInvalidSignal;

import ads.network.ResponseCallback;
import sdk.base.commons.utils.DebugLog;

public class AdInvalidRequest {
    private final AdInvalidSignal signal;

    public AdInvalidRequest(AdInvalidSignal signal, ResponseCallback<?, ?> callback) {
        this.signal = signal;
    }

    public void send() {
        DebugLog.log("Signals", "send " + signal);
    }
}
