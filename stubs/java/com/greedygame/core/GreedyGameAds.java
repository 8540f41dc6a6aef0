// Stand-in for the GreedyGame ad SDK's entry singleton: the current configuration, the error reporter
// and the listeners told when the SDK is destroyed.
package com.greedygame.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.report.errors.TemplateReporter;
import app.ui.res.lifecycle.DestroyListener;

public class GreedyGameAds {
    // The running SDK, null until one is made.
    public static volatile GreedyGameAds INSTANCE;
    public static final Companion Companion = new Companion();

    public final TemplateReporter errorReporter = new TemplateReporter();
    private final AppConfig appConfig;

    public GreedyGameAds(AppConfig appConfig) {
        this.appConfig = appConfig;
        INSTANCE = this;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public AppConfig a() {
        return appConfig;
    }

    public static final class Companion {
        public final List<DestroyListener> destroyListeners = new CopyOnWriteArrayList<>();

        public GreedyGameAds getINSTANCE$greedygame_release() {
            return INSTANCE;
        }

        public void addDestroyListener$greedygame_release(DestroyListener listener) {
            destroyListeners.add(listener);
        }
    }
}
