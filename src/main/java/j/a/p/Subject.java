package j.a.p;

import io.reactivex.Observer;

/**
 * Combines the Observable base with the Observer interface and declares nothing of its own.
 */
public abstract class Subject<T> extends io.reactivex.Observable<T> implements Observer<T> {

}
