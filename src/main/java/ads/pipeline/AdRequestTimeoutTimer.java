/*
 * Counts down a request deadline for a mediated ad init handler. When it finishes, it cancels the
 * handler's pending request, clears it, sends an invalid-ad signal carrying the timeout reason,
 * and reports init failure with the same message. Each tick only logs the remaining milliseconds.
 */
package ads.pipeline;

import android.os.CountDownTimer;

import com.greedygame.core.signals.AdInvalidSignal;

import ad.signals.requests.AdInvalidRequest;
import sdk.base.commons.utils.DebugLog;
import app.ui.res.network.http.request.PendingRequest;

public final class AdRequestTimeoutTimer extends CountDownTimer {
    public final MediatedAdInitHandler handler;

    public AdRequestTimeoutTimer(MediatedAdInitHandler mediatedAdInitHandler, long j, long j2) {
        super(j, j2);
        this.handler = mediatedAdInitHandler;
    }

    @Override
    public void onFinish() {
        DebugLog.warn(handler.tag,
                new StringBuilder("Ad Request timed out as per setting.Cancelling request for ")
                        .append(handler.unitConfig.unitId).toString());
        PendingRequest adRequest = handler.request;
        if (adRequest != null) {
            adRequest.cancel();
        }
        // Cleared after the cancel, so the handler holds no reference to the timed-out request.
        handler.request = null;
        AdInvalidSignal signal = new AdInvalidSignal(0L, null, null, null, null, "Request Timed out wrt pub config", 31,
                null);
        new AdInvalidRequest(signal, null).send();
        handler.initFailed("Request Timed out wrt pub config");
    }

    @Override
    public void onTick(long l) {
        DebugLog.debug(handler.tag, "network request timeout pending time " + l);
    }
}
