package app.drm

import c.g.b.a.j.y
import c.g.b.a.l.a_2
import c.g.b.a.l.k_2
import c.g.b.a.n.e_2
import c.g.b.a.o.g_2
import c.g.b.a.q
import app.device.BlacklistEntry
import app.drm2.DrmDeviceInfo

class AdaptiveVideoSelection(
    group: y,
    tracks: IntArray,
    bandwidthMeter: e_2
) : a_2(group, tracks, bandwidthMeter,
    3000,
    5000,
    25000,
    0.75f,
    0.75f,
    2000,
    g_2.a
) {

    class AdaptiveVideoFactory: k_2.a_2 {
        val lowRam = DrmDeviceInfo.securityLevelRank == 1

        override fun a(group: y, bandwidthMeter: e_2, vararg tracks: Int): k_2 {
            // Tracks whose l and m are both null, or whose mime does not start with "video/",
            // bypass filtering and are always kept.
            val videoTracks = mutableListOf<Pair<Int, q>>()
            val otherTracks = mutableListOf<Int>()
            for (track in tracks) {
                val format = group.a(track)
                val mime = format.l ?: format.m
                if (mime == null || !mime.startsWith("video/"))
                    otherTracks.add(track)
                else
                    videoTracks.add(track to format)
            }

            filterVideoTracks(videoTracks, otherTracks)

            // Only indices in otherTracks are passed on, so a video track dropped by
            // filterVideoTracks can never be selected.
            return AdaptiveVideoSelection(group, otherTracks.toIntArray(), bandwidthMeter)
        }

        fun filterVideoTracks(tracks: List<Pair<Int, q>>, base: MutableList<Int>) {
            if(tracks.isEmpty())
                return         //No video track candidates for selection

            var subset = tracks
            if(!lowRam) {
                // A track is kept if r is at most 1280 or s_3 is at most 720, so a 1920×720 track
                // passes.
                subset = subset.filter { (_, f) -> f.r <= 1280 || f.s_3 <= 720 }
            }
            if(deviceAffected)
                // Written as !(t >= 35f), so a NaN t is kept.
                subset = subset.filter { (_, f) -> !(f.t >= 35f) }

            // Largest resolution first
            base.addAll(subset.sortedWith(compareBy<Pair<Int, q>>({ it.second.r }, { it.second.s_3 })).reversed().map { it.first })
        }
    }

    companion object {
        // Devices on which video tracks of 35 fps and more are left out
        val deviceRules = arrayOf(BlacklistEntry("Amazon", "montoya", "AFTM"))

        /**
         * Evaluated once, when the companion object is first initialized.
         */
        val deviceAffected = deviceRules.any{ rule -> rule.matchesCurrentDevice() }
    }
}
