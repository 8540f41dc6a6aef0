/*
 * Mutable text colours and a theme flag, defaulting to white text on a dark theme.
 */
package app.image.palette

import android.graphics.Color
import androidx.annotation.ColorInt

data class Specifics(
    @ColorInt var textColor : Int = Color.WHITE,
    @ColorInt var ctaTextColor : Int = Color.WHITE,
    var isDarkTheme : Boolean = true,
)
