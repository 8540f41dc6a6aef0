/*
 * Base for native ad templates, holding the parts a subclass needs to build its view in
 * createView. The constructor copies the layer, ad data, adapter and context out of a Builder and
 * keeps the Builder itself as config, so click listeners can read its callback later. Background
 * and text colours are worked out once, at construction, from the optional palette.
 */
package app.ads.nativetemplate;

import android.content.Context;
import android.graphics.Color;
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
     * Throws NullPointerException if layer, adData, adapter or mediationType is unset on the
     * builder; palette and typeface may be null.
     */
    public NativeAdTemplate(Builder builder) {
        // These defaults, white text on black, stay in place when no palette is given.
        titleColor = Color.WHITE;
        bodyColor = Color.WHITE;
        backgroundColor = Color.BLACK;
        context = builder.context;
        ViewLayer viewLayer = builder.layer;
        if (viewLayer == null) Intrinsics.throwNpe();
        layer = viewLayer;
        if (builder.adData == null) Intrinsics.throwNpe();
        adData = builder.adData;
        if (builder.adapter == null) Intrinsics.throwNpe();
        adapter = builder.adapter;
        config = builder;
        if (builder.mediationType == null) Intrinsics.throwNpe();
        palette = builder.palette;
        if (palette != null) {
            // A dark muted swatch, when there is one, overrides the dominant colour, which
            // falls back to opaque black.
            Palette.Swatch darkSwatch = palette.getDarkMutedSwatch();
            backgroundColor = palette != null ? palette.getDominantColor(Color.BLACK) : Color.BLACK;
            if (darkSwatch != null) backgroundColor = darkSwatch.getRgb();
            // Text colours follow the luminance of the background colour
            titleColor = (ColorUtils.calculateLuminance(backgroundColor) < 0.5) ? Color.WHITE : Color.BLACK;
            bodyColor = (ColorUtils.calculateLuminance(backgroundColor) < 0.5) ? Color.WHITE : Color.BLACK;
        }

    }

    public abstract View createView();

    /**
     * Mutable holder whose fields are set directly by the caller before it is passed to the
     * template constructor.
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
