/*
 * Builds ExoPlayer adaptive selections over a filtered list of video tracks. The factory splits
 * each definition's tracks by MIME type and keeps every non-video track. It then appends the video
 * tracks that pass the resolution and frame-rate rules and hands the result to
 * AdaptiveVideoSelection, which passes fixed tuning to AdaptiveTrackSelection.
 */
package app.drm

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.Clock
import com.google.android.exoplayer2.Format
import app.device.BlacklistEntry
import app.drm2.DrmDeviceInfo

/**
 * Arguments follow AdaptiveTrackSelection's order: 3000 ms buffered before switching up, 5000 ms
 * below which it may switch down, 25000 ms retained after a discard, and a 0.75 bandwidth
 * fraction.
 */
class AdaptiveVideoSelection(
    group: TrackGroup,
    tracks: IntArray,
    bandwidthMeter: com.google.android.exoplayer2.upstream.BandwidthMeter
) : AdaptiveTrackSelection(group, tracks, TrackSelection.TYPE_UNSET, bandwidthMeter,
    3000,
    5000,
    25000,
    DEFAULT_MAX_WIDTH_TO_DISCARD,
    DEFAULT_MAX_HEIGHT_TO_DISCARD,
    0.75f,
    0.75f,
    emptyList(),
    Clock.DEFAULT
) {

    class AdaptiveVideoFactory: ExoTrackSelection.Factory {
        /**
         * Read once per factory instance; when true, the resolution cap in filterVideoTracks is
         * skipped.
         */
        val lowRam = DrmDeviceInfo.INSTANCE.securityLevelRank == 1

        override fun createTrackSelections(definitions: Array<ExoTrackSelection.Definition>, bandwidthMeter: com.google.android.exoplayer2.upstream.BandwidthMeter, mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId, timeline: com.google.android.exoplayer2.Timeline): Array<ExoTrackSelection> =
            TrackSelectionUtil.createTrackSelectionsForDefinitions(definitions) { createTrackSelection(it.group, bandwidthMeter, *it.tracks) }

        fun createTrackSelection(group: TrackGroup, bandwidthMeter: com.google.android.exoplayer2.upstream.BandwidthMeter, vararg tracks: Int): ExoTrackSelection {
            // Tracks whose containerMimeType and sampleMimeType are both null, or whose mime does not start with "video/",
            // bypass filtering and are always kept.
            val videoTracks = mutableListOf<Pair<Int, Format>>()
            val otherTracks = mutableListOf<Int>()
            for (track in tracks) {
                val format = group.getFormat(track)
                val mime = format.containerMimeType ?: format.sampleMimeType
                if (mime == null || !mime.startsWith("video/"))
                    otherTracks.add(track)
                else
                    videoTracks.add(track to format)
            }

            filterVideoTracks(videoTracks, otherTracks)

            // Non-video tracks lead the array, followed by the filtered video tracks.
            return AdaptiveVideoSelection(group, otherTracks.toIntArray(), bandwidthMeter)
        }

        fun filterVideoTracks(tracks: List<Pair<Int, Format>>, base: MutableList<Int>) {
            if(tracks.isEmpty())
                return         //No video track candidates for selection

            var subset = tracks
            if(!lowRam) {
                // A track is kept if width is at most 1280 or height is at most 720, so a 1920×720 track
                // passes.
                subset = subset.filter { (_, f) -> f.width <= 1280 || f.height <= 720 }.ifEmpty { subset }
            }
            if(deviceAffected)
                // A track with unknown frame rate has Format.NO_VALUE (-1) and passes. There is no
                // fallback here, so every video track can be dropped, leaving only the entries
                // already in base.
                subset = subset.filter { (_, f) -> !(f.frameRate >= 35f) }

            // Largest resolution first
            base.addAll(subset.sortedWith(compareBy<Pair<Int, Format>>({ it.second.width }, { it.second.height })).reversed().map { it.first })
        }
    }

    companion object {
        // Devices on which video tracks of 35 fps and more are left out
        val deviceRules = arrayOf(BlacklistEntry("Amazon", "montoya", "AFTM"))

        /**
         * Computed once when the companion is initialized, so device matching runs a single time
         * per process.
         */
        val deviceAffected = deviceRules.any{ rule -> rule.matchesCurrentDevice() }
    }
}
