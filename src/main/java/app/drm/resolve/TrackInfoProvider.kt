package app.drm.resolve

import android.content.Context
import app.common.data.ParcelableList
import app.common.data.asParcelableList
import app.language.LanguageManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.util.Locale

object TrackInfoProvider {

    private const val TRACK_TYPE_AUDIO = 1
    private const val TRACK_TYPE_TEXT = 3

    fun getTrackInfos(trackType: Int, context: Context, trackInfo: ExoPlayer?, trackSelector: DefaultTrackSelector?): ParcelableList<StreamLanguage> {
        val streamLanguages = ArrayList<StreamLanguage>()
        if (trackInfo == null || trackSelector == null) {
            return streamLanguages.asParcelableList()
        }
        val mappedTrackInfo = trackSelector.c() ?: return streamLanguages.asParcelableList()
        val count = trackInfo.h()
        for (r in 0 until count) {
            if(trackInfo.a(r) != trackType) {
                continue
            }
            val trackGroups = mappedTrackInfo.b(r)
            val trackSelectorParameters = trackSelector.e()
            val disabled: Boolean = !trackSelectorParameters.a(r)
            val override = trackSelectorParameters.a(r, trackGroups)

            var channelOverride = false
            val hasOverride by lazy {
                when (trackType) {
                    TRACK_TYPE_AUDIO -> trackSelectorParameters.i != null
                    TRACK_TYPE_TEXT -> trackSelectorParameters.j != null
                    else -> false
                }
            }

            val groupCount = trackGroups.g
            for (g in 0 until groupCount) {
                val group = trackGroups.a(g)
                val formatCount = group.g
                for (f in 0 until formatCount) {
                    val format = group.a(f)
                    val language = format.F ?: continue
                    if (LanguageManager.getLabel(language, context, trackType == TRACK_TYPE_AUDIO) == null) {
                        continue
                    }
                    if (hasOverride) {
                        when (trackType) {
                            TRACK_TYPE_AUDIO -> channelOverride =
                                    normalizeCodec(format.F)?.equals(normalizeCodec(trackSelectorParameters.i), true)
                                            ?: false
                            TRACK_TYPE_TEXT -> channelOverride =
                                    normalizeCodec(format.F)?.equals(normalizeCodec(trackSelectorParameters.j), true)
                                            ?: false
                        }
                    }
                    var isSelected = override?.a(f)
                    if (isSelected == null) {
                        isSelected = when (trackType) {
                            TRACK_TYPE_AUDIO -> hasOverride && channelOverride || !hasOverride && f == 0 && g == 0
                            TRACK_TYPE_TEXT -> hasOverride && channelOverride
                            else -> continue
                        }
                    }
                    streamLanguages.add(
                        StreamLanguage(
                            r,
                            g,
                            f,
                            language,
                            disabled,
                            isSelected
                        )
                    )
                }
            }
        }

        if (!streamLanguages.any { it.isTrackSelected } && trackType != TRACK_TYPE_TEXT) {
            streamLanguages.firstOrNull()?.isTrackSelected = true // Select the first index as default
        }

        val foundLanguages = mutableSetOf<String>()
        val trackInfoFiltered = streamLanguages.filter { it.language !in foundLanguages && foundLanguages.add(it.language) }

        return trackInfoFiltered.asParcelableList()
    }

    fun updateSelection(trackType: Int, trackInfo: ExoPlayer, trackSelector: DefaultTrackSelector, selected: StreamLanguage?) {
        val rendererCount = trackInfo.h()
        val parameters = trackSelector.d()
        if (trackType == TRACK_TYPE_TEXT) {
            parameters.b(null)
        }
        for (r in 0 until rendererCount) {
            if (trackInfo.a(r) == trackType) {
                // If the Selected language is on the current Renderer or if the Disabled refers the first sub-optimal renderer of that type
                val disabled = selected?.rendererIndex?.let { it == r } ?: (r == 0)
                parameters.a(r, !disabled)
            }
        }
        if (selected == null) {
            parameters.b()
        } else {
            val mappedTrackInfo = trackSelector.c()
            val trackGroups = mappedTrackInfo?.b(selected.rendererIndex)
            if (trackGroups != null) {
                val rndIdx: DefaultTrackSelector.SelectionOverride = DefaultTrackSelector.SelectionOverride(selected.groupIndex, selected.trackIndex)
                parameters.a(selected.rendererIndex, trackGroups, rndIdx)
            }
        }
        trackSelector.a(parameters)
    }

    /**
     * Normalizes a language string (lower case, quotes removed) and resolves it through [LanguageManager]
     */
    fun normalizeCodec(input: String?): String? {
        input ?: return null
        val lowerCase = input.lowercase(Locale.getDefault()).replace("\"", "")
        return LanguageManager.resolveCode(lowerCase)
    }

}
