/*
 * Holds a single eagerly created instance with no state or methods.
 */
package ad.processor;

public final class TemplateSingleton {

    public static final TemplateSingleton instance = new TemplateSingleton();

}
