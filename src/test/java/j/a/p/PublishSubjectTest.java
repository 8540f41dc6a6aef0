/*
 * Checks the subject's delivery rules. Values go to each subscriber still attached, and a disposed
 * subscriber is dropped. A terminal event is delivered once and replayed to anyone who subscribes
 * later, and a second error, with no one left to receive it, goes to the RxJava plugin error
 * handler.
 */
package j.a.p;

import static org.junit.Assert.assertEquals;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class PublishSubjectTest {
    private final PublishSubject<String> subject = new PublishSubject<>();

    /**
     * One test installs a global error handler, and resetting it here keeps it from affecting
     * later tests.
     */
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void valuesReachLiveSubscribersAndNotDisposedOnes() {
        TestObserver<String> first = subject.test();
        TestObserver<String> second = subject.test();
        subject.onNext("a");
        // After this dispose only first receives b, and a single subscriber entry remains.
        second.dispose();
        subject.onNext("b");
        first.assertValues("a", "b").assertNotComplete();
        second.assertValues("a");
        assertEquals(1, subject.c.get().length);
    }

    @Test
    public void completionIsDeliveredOnceAndReplayedToLateSubscribers() {
        TestObserver<String> early = subject.test();
        subject.onComplete();
        // The second onComplete and the later onNext are dropped; assertResult checks for no
        // values and exactly one completion.
        subject.onComplete();
        subject.onNext("ignored");
        early.assertResult();
        subject.test().assertResult();
    }

    @Test
    public void errorIsDeliveredOnceAndReplayedAndALaterErrorGoesToThePlugins() {
        List<Throwable> undelivered = new ArrayList<>();
        // Collects whatever reaches the plugin error handler instead of letting it be thrown.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        IllegalStateException first = new IllegalStateException("first");
        IllegalStateException second = new IllegalStateException("second");
        TestObserver<String> early = subject.test();
        subject.onError(first);
        subject.onError(second);
        early.assertFailure(IllegalStateException.class).assertError(first);
        subject.test().assertError(first);
        // Only the second error reaches the handler, because first was already delivered to early.
        assertEquals(Arrays.asList(second), undelivered);
    }
}
