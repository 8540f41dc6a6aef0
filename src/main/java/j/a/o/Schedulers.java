/*
 * Builds RxJava's built-in schedulers once, when this class is first initialised, and publishes
 * the computation and I/O ones as constants. Each scheduler lives in its own holder class, which
 * the JVM initialises on first access, and each Callable task reads one holder. The static block
 * passes the single, computation and I/O tasks through RxJavaPlugins in that order. It then
 * touches the trampoline and new-thread schedulers so that all of them exist before the class can
 * be used.
 */
package j.a.o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

public final class Schedulers {
    /**
     * COMPUTATION and IO hold what RxJavaPlugins returned for their tasks: the holder's scheduler,
     * or a replacement from an installed init handler.
     */
    public static final io.reactivex.Scheduler COMPUTATION;
    public static final io.reactivex.Scheduler IO;

    /**
     * Reading SingleHolder.INSTANCE is what first creates the single scheduler, because the holder
     * initialises lazily.
     */
    public static final class SingleTask implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return SingleHolder.INSTANCE;
        }
    }

    public static final class ComputationTask implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return ComputationHolder.INSTANCE;
        }
    }

    public static final class IoTask implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return IoHolder.INSTANCE;
        }
    }

    static {
        SingleTask discardedCallable = new SingleTask();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(discardedCallable, "Scheduler Callable can't be null");
        // The scheduler this returns is not stored in any field.
        RxJavaPlugins.initSingleScheduler(discardedCallable);
        ComputationTask computationTask = new ComputationTask();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(computationTask, "Scheduler Callable can't be null");
        COMPUTATION = RxJavaPlugins.initComputationScheduler(computationTask);
        IoTask ioTask = new IoTask();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(ioTask, "Scheduler Callable can't be null");
        IO = RxJavaPlugins.initIoScheduler(ioTask);
        // reading the instance forces TrampolineScheduler to be initialised
        TrampolineScheduler loaded = TrampolineScheduler.instance();
        try {
            // Reading NewThreadHolder.INSTANCE here initialises that holder during this class's static setup; any
            // Throwable is passed through ExceptionHelper.wrapOrThrow and rethrown, which aborts initialising
            // this class.
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(NewThreadHolder.INSTANCE, "Scheduler Callable result can't be null");
        } catch (Throwable throwable) {
            // A non-Error thrown from a static initialiser reaches the first user of Schedulers as
            // ExceptionInInitializerError, and the class can't be initialised again.
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Holder classes: each INSTANCE is built the first time its class is touched, and JVM
     * class-initialisation locking makes that happen once even under concurrent access.
     */
    public static final class NewThreadHolder {
        public static final io.reactivex.Scheduler INSTANCE = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    public static final class IoHolder {
        /**
         * Only IoTask reads this holder, through initIoScheduler in the static block.
         */
        public static final io.reactivex.Scheduler INSTANCE = new io.reactivex.internal.schedulers.IoScheduler();
    }

    public static final class ComputationHolder {
        public static final io.reactivex.Scheduler INSTANCE = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    public static final class SingleHolder {
        public static final io.reactivex.Scheduler INSTANCE = new SingleScheduler();
    }
}
