package app.media

import c.g.b.a.k.e_2

class CueThumbnailLookup(
    private val cueSet: e_2,
) {
    fun getThumbnailUrlAt(seconds: Long): String? {
        // Multiplies by 1000, so 5 seconds becomes 5000.
        val cuePointTimeUs = seconds * 1_000L
        val cues = cueSet.b(cuePointTimeUs) ?: return null
        // Only the first cue at that time is considered; no cue means no thumbnail.
        val cue = cues.firstOrNull() ?: return null
        val text: CharSequence = cue.g ?: return null
        // Only texts carrying a '#' fragment are thumbnail references
        if (text.lastIndexOf('#') == -1) return null
        return text.toString()
    }
}
