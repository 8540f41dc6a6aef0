package j.a.o;

import g.h.b.e.h.a.v81;

import j.a.m.g.i_2;
import j.a.m.g.j_2;

import java.util.concurrent.Callable;

public final class a_2 {
    public static final j.a.e_2 a;
    public static final j.a.e_2 b_4;

    /**
     * Each Callable reads a holder class's field, so that holder and its scheduler are created
     * only when call() runs.
     */
    public static final class g_2 implements Callable<j.a.e_2> {
        @Override
        public j.a.e_2 call() {
            return f_2.a;
        }
    }

    public static final class b implements Callable<j.a.e_2> {
        @Override
        public j.a.e_2 call() {
            return a_3.a;
        }
    }

    public static final class c_2 implements Callable<j.a.e_2> {
        @Override
        public j.a.e_2 call() {
            return d_2.a;
        }
    }

    static {
        g_2 discardedCallable = new g_2();
        j.a.m.b.b.a(discardedCallable, "Scheduler Callable can't be null");
        v81.I(discardedCallable);
        b callableOfA = new b();
        j.a.m.b.b.a(callableOfA, "Scheduler Callable can't be null");
        a = v81.I(callableOfA);
        c_2 callableOfB = new c_2();
        j.a.m.b.b.a(callableOfB, "Scheduler Callable can't be null");
        b_4 = v81.I(callableOfB);
        // reading the field forces j_2 to be initialised
        j_2 loaded = j_2.a;
        try {
            // Reading e_2.a here initialises that holder during this class's static setup; any
            // Throwable is passed through j.a.m.h.c_2.c and rethrown, which aborts initialising
            // this class.
            j.a.m.b.b.a(e_2.a, "Scheduler Callable result can't be null");
        } catch (Throwable throwable) {
            throw j.a.m.h.c_2.c(throwable);
        }
    }

    /**
     * Holder classes: the JVM creates each scheduler once, on the first read of its field, and
     * class initialisation is thread-safe.
     */
    public static final class e_2 {
        public static final j.a.e_2 a = new j.a.m.g.c_2();
    }

    public static final class d_2 {
        public static final j.a.e_2 a = new j.a.m.g.b();
    }

    public static final class a_3 {
        public static final j.a.e_2 a = new j.a.m.g.a_2();
    }

    public static final class f_2 {
        public static final j.a.e_2 a = new i_2();
    }
}
