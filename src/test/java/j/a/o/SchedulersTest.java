/*
 * Checks that the shared computation and IO schedulers are RxJava's ComputationScheduler and
 * IoScheduler. The holder instances, the public fields and what each task's call returns must all
 * be the same object.
 */
package j.a.o;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;

import org.junit.Test;

public class SchedulersTest {
    @Test
    public void sharedSchedulersAreTheHoldersSingleInstances() {
        assertTrue(Schedulers.COMPUTATION instanceof ComputationScheduler);
        assertTrue(Schedulers.IO instanceof IoScheduler);
        assertSame(Schedulers.ComputationHolder.INSTANCE, Schedulers.COMPUTATION);
        assertSame(Schedulers.IoHolder.INSTANCE, Schedulers.IO);
        // A newly created task still returns the holder's instance, not a fresh scheduler.
        assertSame(Schedulers.ComputationHolder.INSTANCE, new Schedulers.ComputationTask().call());
        assertSame(Schedulers.IoHolder.INSTANCE, new Schedulers.IoTask().call());
    }
}
