// Stand-in for the GreedyGame ad SDK's error reporter; with no ad server here it writes the error to
// the log.
package ad.report.errors;

import sdk.base.commons.utils.DebugLog;

public class TemplateReporter {
    public void report(Throwable error, boolean fatal, String area, String sessionId) {
        DebugLog.logError("ErrReporter", area + " error for " + sessionId + (fatal ? " (fatal)" : ""), error);
    }
}
