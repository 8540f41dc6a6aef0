/*
 * Multicasts each event to the observers subscribed at that moment and replays no earlier items.
 * The observer list is an immutable array in an AtomicReference, replaced whole by compare-and-set
 * on every subscribe and removal, so emitters iterate a snapshot without locks. Two distinct empty
 * arrays mark state: f means open with no observers, and e means terminated. onComplete and
 * onError swap in e, and a later subscriber that sees e gets the stored error or completion at
 * once. Each observer is wrapped in a_3, whose dispose removes it through m.
 */
package j.a.p;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.Observer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject<T> extends Subject<T> {
    // marks a terminated subject
    public static final a_3[] e = new a_3[0];
    // no subscribers yet
    public static final a_3[] f = new a_3[0];
    /**
     * Copy-on-write list, compared by identity against e and f, so those exact array objects must
     * be used and never a fresh empty array.
     */
    public final AtomicReference<a_3<T>[]> c = new AtomicReference(f);
    /**
     * Terminal error, read by subscribers that arrive after termination; null there means
     * completion.
     */
    public Throwable d;

    @Override
    public void onComplete() {
        if (this.c.get() != e) {
            // If two terminal calls both pass the check, the second getAndSet returns e itself,
            // which is empty, so each observer is signalled at most once.
            a_3[] current = this.c.getAndSet(e);
            int length = current.length;

            for (int i = 0; i < length; ++i) {
                a_3 inner = current[i];
                if (!inner.get()) {
                    inner.c.onComplete();
                }
            }
        }

    }

    @Override
    public void onError(Throwable throwable) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(throwable, "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        // An error after termination reaches no observer; it goes to RxJavaPlugins.onError instead.
        if (this.c.get() == e) {
            RxJavaPlugins.onError(throwable);
        } else {
            // d is written before the volatile swap to e, so a subscriber that reads e in subscribeActual() also
            // sees this error.
            this.d = throwable;
            a_3[] current = this.c.getAndSet(e);
            int length = current.length;

            for (int i = 0; i < length; ++i) {
                a_3 inner = current[i];
                // Observers already disposed don't receive the error; it goes to RxJavaPlugins.onError instead.
                if (inner.get()) {
                    RxJavaPlugins.onError(throwable);
                } else {
                    inner.c.onError(throwable);
                }
            }
        }

    }

    @Override
    public void onNext(T value) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(value, "onNext called with null. Null values are generally not allowed in 2.x operators and sources.");
        // This is a snapshot: an observer added after this read misses the value, and after
        // termination the array is e, so nothing is delivered.
        a_3[] current = this.c.get();
        int length = current.length;

        for (int i = 0; i < length; ++i) {
            a_3 inner = current[i];
            if (!inner.get()) {
                inner.c.onNext(value);
            }
        }

    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        a_3<T> publishObserver = new a_3<>(observer, this);
        // onSubscribe runs before the observer is added, so the observer may dispose during it;
        // the check after adding catches that case.
        observer.onSubscribe(publishObserver);
        boolean added;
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
            // On a lost race the loop rereads and rebuilds; for example, three observers become a
            // four-element array with the new one last.
            if (this.c.compareAndSet(current, next)) {
                added = true;
                break;
            }
        }
        if (added) {
            // A dispose that ran before the add found nothing to remove in m, so the removal is
            // repeated here.
            if (publishObserver.get()) {
                this.m(publishObserver);
            }
        } else {
            Throwable throwable = this.d;
            if (throwable != null) {
                observer.onError(throwable);
            } else {
                observer.onComplete();
            }
        }

    }

    /**
     * Upstream disposables are not stored; one that arrives after termination is disposed at once.
     */
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        if (this.c.get() == e) {
            disposable.dispose();
        }
    }

    public void m(a_3<T> observer) {
        a_3<T>[] next;
        a_3<T>[] current;
        do {
            current = this.c.get();
            // Nothing is removed once the subject is terminated or empty; an observer that is no
            // longer present also returns below.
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

            if (index < 0) {
                return;
            }

            // Removing the last observer installs the shared f rather than a new empty array,
            // which keeps the open-with-no-observers state recognisable. Example: removing index 1
            // of three copies element 0, then copies element 2 into slot 1.
            if (length == 1) {
                next = f;
            } else {
                next = new a_3[length - 1];
                System.arraycopy(current, 0, next, 0, index);
                System.arraycopy(current, index + 1, next, index, length - index - 1);
            }
        } while (!this.c.compareAndSet(current, next));

    }

    /**
     * The boolean is the disposed flag; compareAndSet in dispose() lets removal happen only once.
     */
    public static final class a_3<T> extends AtomicBoolean implements io.reactivex.disposables.Disposable {
        /**
         * Downstream observer that receives the events.
         */
        public final Observer<? super T> c;
        public final PublishSubject<T> d;

        public a_3(Observer<? super T> actual, PublishSubject<T> parent) {
            this.c = actual;
            this.d = parent;
        }

        @Override
        public void dispose() {
            // Only the first dispose call flips the flag and unlinks the observer from its parent;
            // later calls do nothing.
            if (compareAndSet(false, true)) {
                this.d.m(this);
            }

        }

        @Override
        public boolean isDisposed() {
            return this.get();
        }
    }
}
