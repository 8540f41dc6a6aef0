package j.a.p;

import g.h.b.e.h.a.v81;

import j.a.d_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The subscriber array is never mutated; every change swaps in a new array through
 * compare-and-set. e and f are distinct empty arrays compared by identity: e means terminated, f
 * means no subscribers.
 */
public final class a_2<T> extends b<T> {
    // marks a terminated subject
    public static final a_3[] e = new a_3[0];
    // no subscribers yet
    public static final a_3[] f = new a_3[0];
    public final AtomicReference<a_3<T>[]> c = new AtomicReference(f);
    public Throwable d;

    @Override
    public void a() {
        // If two calls race past this check, the second getAndSet returns e, which is empty, so
        // each observer is still completed once.
        if (this.c.get() != e) {
            a_3[] current = this.c.getAndSet(e);
            int length = current.length;

            for (int i = 0; i < length; ++i) {
                a_3 inner = current[i];
                if (!inner.get()) {
                    inner.c.a();
                }
            }
        }

    }

    @Override
    public void d(Throwable throwable) {
        j.a.m.b.b.a(throwable, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // An error after termination reaches no observer; it goes to v81.Y2 instead.
        if (this.c.get() == e) {
            v81.Y2(throwable);
        } else {
            // d is written before the volatile swap to e, so a subscriber that reads e in j() also
            // sees this error.
            this.d = throwable;
            a_3[] current = this.c.getAndSet(e);
            int length = current.length;

            for (int i = 0; i < length; ++i) {
                a_3 inner = current[i];
                // Observers already disposed don't receive the error; it goes to v81.Y2 instead.
                if (inner.get()) {
                    v81.Y2(throwable);
                } else {
                    inner.c.d(throwable);
                }
            }
        }

    }

    @Override
    public void e(T value) {
        j.a.m.b.b.a(value, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // Works on one snapshot: observers added during the loop miss this value, and disposed
        // ones are skipped.
        a_3[] current = this.c.get();
        int length = current.length;

        for (int i = 0; i < length; ++i) {
            a_3 inner = current[i];
            if (!inner.get()) {
                inner.c.e(value);
            }
        }

    }

    @Override
    public void j(d_2<? super T> observer) {
        a_3<T> publishObserver = new a_3<>(observer, this);
        // The disposable is handed over before the observer is added, so it may be disposed before
        // it is in the array; that case is removed below.
        observer.c(publishObserver);
        boolean added;
        // Compare-and-set retry loop; each subscribe copies the whole array, so it costs O(n).
        while (true) {
            a_3<T>[] current = this.c.get();
            if (current == e) {
                added = false;
                break;
            }
            int length = current.length;
            a_3<T>[] next = new a_3[length + 1];
            System.arraycopy(current, 0, next, 0, length);
            next[length] = publishObserver;
            if (this.c.compareAndSet(current, next)) {
                added = true;
                break;
            }
        }
        if (added) {
            if (publishObserver.get()) {
                this.m(publishObserver);
            }
        } else {
            // A late subscriber gets the stored error, or completion if d is null.
            Throwable throwable = this.d;
            if (throwable != null) {
                observer.d(throwable);
            } else {
                observer.a();
            }
        }

    }

    @Override
    public void c(j.a.j.b disposable) {
        // After termination the upstream disposable is disposed at once; otherwise it is not
        // stored anywhere.
        if (this.c.get() == e) {
            disposable.f();
        }
    }

    public void m(a_3<T> observer) {
        a_3<T>[] next;
        a_3<T>[] current;
        do {
            current = this.c.get();
            // Nothing to remove once terminated or empty, which also leaves the shared e and f
            // arrays untouched.
            if (current == e || current == f) {
                return;
            }

            int length = current.length;

            int index = -1;
            for (int i = 0; i < length; ++i) {
                if (current[i] == observer) {
                    index = i;
                    break;
                }
            }

            // Not found, e.g. already removed, so nothing changes.
            if (index < 0) {
                return;
            }

            // Reusing f keeps an empty list distinguishable from the terminated marker e.
            if (length == 1) {
                next = f;
            } else {
                // Copies around index; e.g. length 4, index 1: element 0 stays, elements 2 and 3
                // move to positions 1 and 2.
                next = new a_3[length - 1];
                System.arraycopy(current, 0, next, 0, index);
                System.arraycopy(current, index + 1, next, index, length - index - 1);
            }
        } while (!this.c.compareAndSet(current, next));

    }

    /**
     * The boolean is the disposed flag; compareAndSet in f() lets removal happen only once.
     */
    public static final class a_3<T> extends AtomicBoolean implements j.a.j.b {
        public final d_2<? super T> c;
        public final a_2<T> d;

        public a_3(d_2<? super T> actual, a_2<T> parent) {
            this.c = actual;
            this.d = parent;
        }

        @Override
        public void f() {
            if (compareAndSet(false, true)) {
                this.d.m(this);
            }

        }

        @Override
        public boolean l() {
            return this.get();
        }
    }
}
