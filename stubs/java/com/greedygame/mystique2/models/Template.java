// Stand-in for the GreedyGame ad SDK's native template: its layers, and whether showing it counts as
// an impression (null: not set).
package com.greedygame.mystique2.models;

import java.util.List;

public class Template {
    private final List<ViewLayer> views;
    private final Boolean impression;

    public Template(List<ViewLayer> views, Boolean impression) {
        this.views = views;
        this.impression = impression;
    }

    public List<ViewLayer> getViews() {
        return views;
    }

    public Boolean getImpression() {
        return impression;
    }
}
