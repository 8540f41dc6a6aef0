package j.a.p;

import j.a.d_2;

/**
 * Combines the j.a.b base with the d_2 interface and declares nothing of its own.
 */
public abstract class b<T> extends j.a.b<T> implements d_2<T> {

}
