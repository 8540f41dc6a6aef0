// Stand-in for the GreedyGame ad SDK's naming of bundled resources: a text as a drawable name.
package app.util;

import java.util.Locale;

public final class ResourceNames {
    private ResourceNames() {
    }

    // Lower case, with every character a resource name cannot hold turned into '_'.
    public static String drawableName(String name) {
        return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
    }
}
