/*
 * Picks an image from a list by trying asset types in order of preference and turns it into an
 * ImageUrl. The type decides whether the URL is dynamic and which width set it uses. Also converts
 * media durations and appends query parameters to a URL.
 */
@file:JvmName("ImageUrlsKt")

package app.image

import app.guide.model.Image
import app.model.recording.RecordingImage

/**
 * Seconds divided by 60 and truncated, so 150 gives 2. Falls back to the first video stream's
 * duration, then to 0.
 */
val MediaItem.durationInMinutes: Long get() = duration?.div(60)?.toLong() ?: videoStreams?.getOrNull(0)?.duration?.div(60)?.toLong() ?: 0

val MediaItem.durationInSeconds: Long get() = duration?.toLong() ?: videoStreams?.getOrNull(0)?.duration?.toLong() ?: 0

/**
 * Types are tried in the order given, so the first type with any match wins. Here only images with
 * a url can match.
 */
fun List<Image>.findFirstImage(vararg urlTypes: String): ImageUrl? = urlTypes.firstNotNullOfOrNull { type ->
    find { it.url != null && (it.assetType == type || it.assetTypes?.contains(type) == true) }?.let { imageFromMedia(type, it) }
}

fun findImageFromMedia(images: List<Image>, types: Array<String>): ImageUrl? = types.firstNotNullOfOrNull { type ->
    images.find { (it.url != null && (it.assetType == type || it.assetTypes?.contains(type) == true)) || (it.image != null && it.type == type) }?.let { imageFromMedia(type, it) }
}

fun List<RecordingImage>.findImageFromCollection(types: Array<String>): ImageUrl? = types.firstNotNullOfOrNull { type ->
    find { it.type == type }?.let { imageFromCollection(type, it) }
}

/**
 * Gives at most one ImageUrl per type, in the order of the types, and skips types with no match.
 */
fun List<Image>.imagesFor(vararg urlTypes: String): List<ImageUrl> = urlTypes.mapNotNull { type ->
    filter { (it.url != null && (it.assetType == type || it.assetTypes?.contains(type) == true)) || (it.image != null && it.type == type) }.getOrNull(0)?.let { imageFromMedia(type, it) }
}

/**
 * "HighResPortrait" and "episodePoster" are dynamic with width set 0, "HighResLandscape" is
 * dynamic with set 1, and any other type is static. The url is used, and image only when url is
 * null.
 */
fun imageFromMedia(type: String, media: Image): ImageUrl = when (type) {
    "HighResPortrait", "episodePoster" -> ImageUrl(media.url ?: media.image!!, true, 0)
    "HighResLandscape" -> ImageUrl(media.url ?: media.image!!, true, 1)
    else -> ImageUrl(media.url ?: media.image!!, false, 0)
}

fun imageFromCollection(type: String, media: RecordingImage): ImageUrl = when (type) {
    "HighResPortrait", "episodePoster" -> ImageUrl(media.url, true, 0)
    "HighResLandscape" -> ImageUrl(media.url, true, 1)
    else -> ImageUrl(media.url, false, 0)
}

/**
 * If the string already holds '&' or '=', every parameter gets a leading '&': "p?x=1" becomes
 * "p?x=1&w=600".
 */
fun String.appendQuery(vararg params: Pair<String, Any>): String {
    val sb = StringBuilder(if (contains('?')) this else "$this?")
    // With no parameters yet, the first one gets no leading '&'
    val append = !sb.contains('&') && !sb.contains('=')

    for ((index, param) in params.withIndex()) {
        if (index >= (if (append) 1 else 0)) {
            sb.append('&')
        }
        sb.append(param.first)
        sb.append('=')
        sb.append(param.second)
    }
    return sb.toString()
}
