package j.a.o;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;

import org.junit.Test;

public class SchedulersTest {
    @Test
    public void sharedSchedulersAreTheHoldersSingleInstances() {
        assertTrue(a_2.a instanceof ComputationScheduler);
        assertTrue(a_2.b_4 instanceof IoScheduler);
        assertSame(a_2.a_3.a, a_2.a);
        assertSame(a_2.d_2.a, a_2.b_4);
        assertSame(a_2.a_3.a, new a_2.b().call());
        assertSame(a_2.d_2.a, new a_2.c_2().call());
    }
}
