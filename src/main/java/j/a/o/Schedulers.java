package j.a.o;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

public final class a_2 {
    public static final io.reactivex.Scheduler a;
    public static final io.reactivex.Scheduler b_4;

    /**
     * Each Callable reads a holder class's field, so that holder and its scheduler are created
     * only when call() runs.
     */
    public static final class g_2 implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return f_2.a;
        }
    }

    public static final class b implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return a_3.a;
        }
    }

    public static final class c_2 implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() {
            return d_2.a;
        }
    }

    static {
        g_2 discardedCallable = new g_2();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(discardedCallable, "Scheduler Callable can't be null");
        RxJavaPlugins.initSingleScheduler(discardedCallable);
        b callableOfA = new b();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(callableOfA, "Scheduler Callable can't be null");
        a = RxJavaPlugins.initComputationScheduler(callableOfA);
        c_2 callableOfB = new c_2();
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(callableOfB, "Scheduler Callable can't be null");
        b_4 = RxJavaPlugins.initIoScheduler(callableOfB);
        // reading the instance forces TrampolineScheduler to be initialised
        TrampolineScheduler loaded = TrampolineScheduler.instance();
        try {
            // Reading e_2.a here initialises that holder during this class's static setup; any
            // Throwable is passed through ExceptionHelper.wrapOrThrow and rethrown, which aborts initialising
            // this class.
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(e_2.a, "Scheduler Callable result can't be null");
        } catch (Throwable throwable) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Holder classes: the JVM creates each scheduler once, on the first read of its field, and
     * class initialisation is thread-safe.
     */
    public static final class e_2 {
        public static final io.reactivex.Scheduler a = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    public static final class d_2 {
        public static final io.reactivex.Scheduler a = new io.reactivex.internal.schedulers.IoScheduler();
    }

    public static final class a_3 {
        public static final io.reactivex.Scheduler a = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    public static final class f_2 {
        public static final io.reactivex.Scheduler a = new SingleScheduler();
    }
}
