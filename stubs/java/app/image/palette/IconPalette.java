// Stand-in for the GreedyGame ad SDK's palette helper: the colours of a native ad, taken from its icon.
package app.image.palette;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

public final class IconPalette {
    private IconPalette() {
    }

    // Dominant colour of the icon, a dark background from it, and text colours readable on them.
    public static PaletteData extract(Bitmap icon) {
        Palette palette = Palette.from(icon).generate();
        int dominant = palette.getDominantColor(Color.BLACK);
        int background = palette.getDarkMutedColor(Color.parseColor("#262625"));
        boolean dark = ColorUtils.calculateLuminance(background) < 0.5;
        int textColor = dark ? Color.WHITE : Color.BLACK;
        int ctaTextColor = ColorUtils.calculateLuminance(dominant) < 0.5 ? Color.WHITE : Color.BLACK;
        return new PaletteData(dominant, background, palette, new Specifics(textColor, ctaTextColor, dark));
    }
}
