/*
 * Drives a 10 s timer with 1 s ticks on the main looper's clock. It checks that pause freezes the
 * countdown and resume runs only the time that was left. It also checks that a finished timer is
 * not restarted by a pause and resume, and that cancel holds even after a later resume.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PausableCountDownTimerTest {
    private final List<Long> ticks = new ArrayList<>();
    private int finished;
    /**
     * Each tick records the remaining time it reports, and finished counts onFinish calls, so a
     * second finish would show up.
     */
    private final PausableCountDownTimer timer = new PausableCountDownTimer(10_000, 1_000) {
        @Override public void onTick(long millisUntilFinished) { ticks.add(millisUntilFinished); }
        @Override public void onFinish() { finished++; }
    };

    /**
     * Advances the main looper's clock by ms and runs every message that falls due in that span.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void pauseHoldsTheRemainingTimeAndResumeRunsOnlyThat() {
        timer.start();
        idle(3_500);
        timer.pause();
        long remaining = ticks.get(ticks.size() - 1);
        // At 3.5 s the last tick came at 3 s and reported 7000 ms left.
        assertEquals(7_000, remaining);
        int ticksAtPause = ticks.size();
        idle(20_000);
        assertEquals(ticksAtPause, ticks.size());
        assertEquals(0, finished);

        timer.resume();
        // Half a second before the 7000 ms are up, onFinish has not run yet; one more second then
        // passes the end.
        idle(remaining - 500);
        assertEquals(0, finished);
        idle(1_000);
        assertEquals(1, finished);

        // a lifecycle pause and resume after the end does not run it again
        timer.pause();
        timer.resume();
        idle(20_000);
        assertEquals(1, finished);
    }

    @Test
    public void cancelStopsTheTimerForGoodEvenOnResume() {
        timer.start();
        idle(2_500);
        timer.cancel();
        // A resume after cancel must not start the timer again.
        timer.resume();
        int ticksAtCancel = ticks.size();
        idle(20_000);
        assertEquals(ticksAtCancel, ticks.size());
        assertEquals(0, finished);
    }
}
