/*
 * Vertical alignment values, with the same lowercase names used for Moshi JSON and for fromValue.
 */
package app.image.palette

import com.squareup.moshi.Json

enum class VerticalAlignment(val label : String) {
    @Json(name = "center") CENTER("center"),
    @Json(name = "top") TOP("top"),
    @Json(name = "bottom") BOTTOM("bottom");

    companion object {
        /**
         * The match is exact and case-sensitive, so any other string, such as "Top", yields
         * CENTER.
         */
        fun fromValue(value : String) = when(value) {
            "top" -> TOP
            "bottom" -> BOTTOM
            else -> CENTER
        }
    }
}
