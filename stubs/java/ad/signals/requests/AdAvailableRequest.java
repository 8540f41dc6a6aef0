// Stand-in for the GreedyGame ad SDK's request that sends an "ad available" signal; with no ad server
// here, sending writes the signal to the log.
package ad.signals.requests;

import com.greedygame.core.signals.AdAvailableSignal;

import sdk.base.commons.utils.DebugLog;

public class AdAvailableRequest {
    private final AdAvailableSignal signal;

    public AdAvailableRequest(AdAvailableSignal signal) {
        this.signal = signal;
    }

    public void send() {
        DebugLog.log("Signals", "send " + signal);
    }
}
