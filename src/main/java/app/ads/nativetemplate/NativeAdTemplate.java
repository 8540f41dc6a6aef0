package app.ads.nativetemplate;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import app.util.AssetInterface;
import app.image.palette.AdTemplateConfig;

import com.greedygame.mystique2.models.MediationType;
import com.greedygame.mystique2.models.ViewLayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for native ad templates. Subclasses build the view in createView from the fields this
 * constructor copies from a Builder.
 */
public abstract class NativeAdTemplate {
    public final Builder config;
    public Context context;
    public ViewLayer layer;
    public AdTemplateConfig adData;
    public AssetInterface adapter;
    public Palette palette;
    public int backgroundColor;
    public int titleColor;
    public int bodyColor;

    /**
     * layer, adData, adapter and mediationType must be set on the builder, or a
     * NullPointerException is thrown. context and palette may be null.
     */
    public NativeAdTemplate(Builder builder) {
        // Without a palette these defaults stay: opaque white text on an opaque black background.
        titleColor = -1;
        bodyColor = -1;
        backgroundColor = -16777216;
        context = builder.context;
        ViewLayer viewLayer = builder.layer;
        if (viewLayer == null) Intrinsics.throwNpe();
        layer = viewLayer;
        if (builder.adData == null) Intrinsics.throwNpe();
        adData = builder.adData;
        if (builder.adapter == null) Intrinsics.throwNpe();
        adapter = builder.adapter;
        config = builder;
        // mediationType is checked here but not copied. It stays reachable through config.
        if (builder.mediationType == null) Intrinsics.throwNpe();
        palette = builder.palette;
        if (palette != null) {
            // When b() returns a swatch, its d field overrides the colour from a(...). a(...)
            // falls back to opaque black.
            Palette.Swatch darkSwatch = palette.getDarkMutedSwatch();
            backgroundColor = palette != null ? palette.getDominantColor(-16777216) : -16777216;
            if (darkSwatch != null) backgroundColor = darkSwatch.getRgb();
            // Text colours follow the luminance of the background colour
            titleColor = (ColorUtils.calculateLuminance(backgroundColor) < (double) 0.5) ? -1 : -16777216;
            bodyColor = (ColorUtils.calculateLuminance(backgroundColor) < (double) 0.5) ? -1 : -16777216;
        }

    }

    public abstract View createView();

    /**
     * The template keeps the builder itself as config, so later changes to onClickCallback reach
     * the click listeners.
     */
    public static final class Builder {
        public final Context context;
        public ViewLayer layer;
        public AdTemplateConfig adData;
        public AssetInterface adapter;
        public MediationType mediationType;
        public Typeface typeface;
        public Palette palette;
        public Function0<Unit> onClickCallback;


        public Builder(Context context) {
            this.context = context;
        }
    }
}
