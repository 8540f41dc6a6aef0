/*
 * Pausable countdown that, on finish, clears the controller's refresh timer reference, logs the ad
 * session id and refresh policy, then asks the controller to handle the refresh. Ticks do nothing.
 */
package ads.pipeline;

import com.greedygame.core.network.model.responses.Ad;

import app.ad.parcel.AdUnitState;
import app.util.PausableCountDownTimer;
import sdk.base.commons.utils.DebugLog;

public final class RefreshCountDownTimer extends PausableCountDownTimer {
    public final AdUnitController controller;

    public RefreshCountDownTimer(AdUnitController adUnitController, long j, long j2) {
        super(j, j2);
        this.controller = adUnitController;
    }

    @Override
    public void onFinish() {
        String sessionId = null;
        // Cleared before the callback, so the controller no longer has this timer set when
        // onRefreshTimerFinished runs.
        controller.refreshTimer = null;
        StringBuilder message = new StringBuilder("Timer Finished ");
        AdUnitState adUnitState = this.controller.getUnitState();
        if (adUnitState != null) {
            Ad ad = adUnitState.ad;
            if (ad != null) {
                sessionId = ad.sessionId;
            }
        }
        DebugLog.debug("PausableCountDownTimer",
                message.append(sessionId).append(" Refresh Policy ").append(this.controller.refreshPolicy).toString());
        this.controller.onRefreshTimerFinished();
    }

    @Override
    public void onTick(long l) {
    }
}
