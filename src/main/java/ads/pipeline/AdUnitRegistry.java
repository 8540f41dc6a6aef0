/*
 * Holds a process-wide concurrent map from string keys to ad unit controllers.
 */
package ads.pipeline;

import java.util.concurrent.ConcurrentHashMap;

public final class AdUnitRegistry {
    public static final AdUnitRegistry INSTANCE = null;
    public static final ConcurrentHashMap<String, AdUnitController> units = new ConcurrentHashMap<>();
}
