// Stand-in for the GreedyGame ad SDK's template description of an ad. The constructor has the shape
// of a Kotlin constructor with defaults: bit 1 of mask defaults the version, bit 2 the url.
package com.greedygame.core.network.model.responses;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class TemplateMeta implements Serializable {
    private final String version;
    public String url;
    // Where the prepared v1 template is stored.
    public String filePath;
    public String imageUrl;
    public String templateId;

    public TemplateMeta(String version, String url, int mask, DefaultConstructorMarker marker) {
        // The default template: v2 with no url, which means the built-in templates.
        this.version = (mask & 1) != 0 ? "v2" : version;
        this.url = (mask & 2) != 0 ? "" : url;
    }

    public String getVersion() {
        return version;
    }

    public String getD() {
        return templateId;
    }
}
