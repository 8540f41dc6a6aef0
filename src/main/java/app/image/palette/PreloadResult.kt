/*
 * Reports a preload's status, which URLs succeeded or failed, and optional error text.
 */
package app.image.palette

class PreloadResult(
    val status: PreloadStatus,
    val successUrls: List<String>,
    val failedUrls: List<String>,
    val error: String = ""
)
