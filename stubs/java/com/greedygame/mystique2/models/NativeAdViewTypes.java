// Stand-in for the GreedyGame ad SDK's kinds of native ad asset views, by the name layouts and
// template layers give them.
package com.greedygame.mystique2.models;

public enum NativeAdViewTypes {
    CTA("cta"),
    DESCRIPTION("description"),
    TITLE("title"),
    ICON("icon"),
    IMAGE("image"),
    ADVERTISER("advertiser"),
    PRICE("price"),
    RATING("rating"),
    STORE("store"),
    MEDIA_VIEW("media_view");

    private final String value;

    NativeAdViewTypes(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
