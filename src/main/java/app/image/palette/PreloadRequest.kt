/*
 * A batch of asset URLs to preload under subPath, at HIGH priority by default.
 */
package app.image.palette

import app.image.loader.ImageRequest

class PreloadRequest(
    val assetUrls: List<String>,
    val subPath: String,
    val priority: ImageRequest.Priority = ImageRequest.Priority.HIGH
)
