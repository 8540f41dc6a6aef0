/*
 * Groups an optional androidx Palette with dominant, background and text colours, which default to
 * black dominant and a fixed background.
 */
package app.image.palette

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.palette.graphics.Palette

data class PaletteData(
    @ColorInt val dominantColor : Int = Color.BLACK,
    @ColorInt val bgColor : Int = Color.parseColor("#262625"),
    val palette : Palette? = null,
    val specifics: Specifics = Specifics()
)
