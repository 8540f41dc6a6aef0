// Stand-in for the GreedyGame ad SDK's app configuration: the context, the refresh interval, the
// asset cache and the mediation settings. basePath is where ad assets are kept.
package com.greedygame.core;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

import ad.MediationConfig;
import ad.processor.AdImageResolver;

public class AppConfig {
    // The Kotlin companion; it carries only the static basePath below.
    public static final AppConfig COMPANION = null;
    public static String basePath;

    public final Context context;
    public long refreshInterval = 30_000L;
    // Typeface for the native ad texts; null keeps the layout's own.
    public Typeface q;
    private final AdImageResolver imageResolver;
    private final MediationConfig mediationConfig = new MediationConfig();

    public AppConfig(Context context) {
        this.context = context;
        File base = new File(context.getFilesDir(), "ads");
        basePath = base.getAbsolutePath();
        imageResolver = new AdImageResolver(base);
    }

    public AdImageResolver getImageResolver() {
        return imageResolver;
    }

    public MediationConfig getMediationConfig() {
        return mediationConfig;
    }
}
