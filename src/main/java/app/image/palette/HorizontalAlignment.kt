/*
 * Horizontal alignment values, with the same lowercase names used for Moshi JSON and for
 * fromValue.
 */
package app.image.palette

import com.squareup.moshi.Json

enum class HorizontalAlignment(val label : String) {
    @Json(name = "center") CENTER("center"),
    @Json(name = "left") LEFT("left"),
    @Json(name = "right") RIGHT("right");

    companion object {
        /**
         * The match is exact and case-sensitive, so any other string, such as "Left", yields
         * CENTER.
         */
        fun fromValue(value : String) = when(value) {
            "left" -> LEFT
            "right" -> RIGHT
            else -> CENTER
        }
    }
}
