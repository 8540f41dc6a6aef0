// Stand-in for the GreedyGame ad SDK's native assets of an ad (texts and image urls). The one-letter
// getters are the names AdViewBuilder reads them by.
package com.greedygame.core.models;

import java.io.Serializable;

public class NativeMediatedAsset implements Serializable {
    public String title;
    public String description;
    public String cta;
    public String iconUrl;
    public String imageUrl;
    public String bannerUrl;

    public String getE() {
        return cta;
    }

    public String getF() {
        return description;
    }

    public String getG() {
        return iconUrl;
    }

    public String getI() {
        return title;
    }
}
