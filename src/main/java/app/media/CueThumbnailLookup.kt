/*
 * Finds the thumbnail reference for a playback position by returning the first active cue's text,
 * or null when there is no cue, no text or no '#' in it.
 */
package app.media

import com.google.android.exoplayer2.text.Subtitle

class CueThumbnailLookup(
    private val cueSet: Subtitle,
) {
    fun getThumbnailUrlAt(seconds: Long): String? {
        val cuePointTimeUs = seconds * 1_000L
        val cues = cueSet.getCues(cuePointTimeUs) ?: return null
        val cue = cues.firstOrNull() ?: return null
        val text: CharSequence = cue.text ?: return null
        // Only texts carrying a '#' fragment are thumbnail references
        if (text.lastIndexOf('#') == -1) return null
        return text.toString()
    }
}
