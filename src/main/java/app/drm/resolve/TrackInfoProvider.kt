/*
 * Builds the language choices for one renderer type (audio = 1, text = 3) from an ExoPlayer and
 * its DefaultTrackSelector, and writes a chosen entry back into the selector. getTrackInfos walks
 * every renderer of that type, each of its track groups and formats, and keeps formats whose
 * language LanguageManager can label. It marks one as selected from the selector's override or its
 * preferred language. updateSelection turns a StreamLanguage's renderer, group and track indices
 * into renderer enable flags and a selection override. Both read currentMappedTrackInfo, so an
 * entry's indices refer to the groups mapped when it was built.
 */
package app.drm.resolve

import android.content.Context
import app.common.data.ParcelableList
import app.common.data.ParcelableListsKt.asParcelableList
import app.language.LanguageManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import java.util.Locale

object TrackInfoProvider {

    private const val TRACK_TYPE_AUDIO = 1
    private const val TRACK_TYPE_TEXT = 3

    /**
     * Returns an empty list when either player argument is null or the selector has no mapped
     * track info yet.
     */
    fun getTrackInfos(trackType: Int, context: Context, trackInfo: ExoPlayer?, trackSelector: DefaultTrackSelector?): ParcelableList<StreamLanguage> {
        val streamLanguages = ArrayList<StreamLanguage>()
        if (trackInfo == null || trackSelector == null) {
            return asParcelableList(streamLanguages)
        }
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return asParcelableList(streamLanguages)
        val count = trackInfo.rendererCount
        for (r in 0 until count) {
            if(trackInfo.getRendererType(r) != trackType) {
                continue
            }
            val trackGroups = mappedTrackInfo.getTrackGroups(r)
            val trackSelectorParameters = trackSelector.parameters
            // Holds true when the renderer is not disabled in the current parameters; every entry
            // of this renderer carries it.
            val disabled: Boolean = !trackSelectorParameters.getRendererDisabled(r)
            // Null when no override is set for these groups, which hands selection to the
            // preferred-language rules below.
            val override = trackSelectorParameters.getSelectionOverride(r, trackGroups)

            var channelOverride = false
            // Lazy, so the preferred lists are read only once a format passes the label check;
            // true when a first preferred language of the matching kind exists.
            val hasOverride by lazy {
                when (trackType) {
                    TRACK_TYPE_AUDIO -> trackSelectorParameters.preferredAudioLanguages.firstOrNull() != null
                    TRACK_TYPE_TEXT -> trackSelectorParameters.preferredTextLanguages.firstOrNull() != null
                    else -> false
                }
            }

            val groupCount = trackGroups.length
            for (g in 0 until groupCount) {
                val group = trackGroups.get(g)
                val formatCount = group.length
                for (f in 0 until formatCount) {
                    val format = group.getFormat(f)
                    val language = format.language ?: continue
                    if (LanguageManager.INSTANCE.getLabel(language, context, trackType == TRACK_TYPE_AUDIO) == null) {
                        continue
                    }
                    // Recomputed for each labelled format: both languages are lowercased, stripped
                    // of quotes, resolved via normalizeCodec and compared ignoring case.
                    if (hasOverride) {
                        when (trackType) {
                            TRACK_TYPE_AUDIO -> channelOverride =
                                    normalizeCodec(format.language)?.equals(normalizeCodec(trackSelectorParameters.preferredAudioLanguages.firstOrNull()), true)
                                            ?: false
                            TRACK_TYPE_TEXT -> channelOverride =
                                    normalizeCodec(format.language)?.equals(normalizeCodec(trackSelectorParameters.preferredTextLanguages.firstOrNull()), true)
                                            ?: false
                        }
                    }
                    // With an override, a format counts as selected only when it is in the
                    // override's group and its index is in the override; all others get false, not
                    // null.
                    var isSelected = override?.let { it.groupIndex == g && it.containsTrack(f) }
                    if (isSelected == null) {
                        isSelected = when (trackType) {
                            // && binds tighter than ||, so audio is selected when it matches the
                            // preferred language or, with none set, when it is format 0 of group
                            // 0. Text needs a match; other types get no entry.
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

        // Non-text types fall back to the first collected entry when nothing matched; text may end
        // with no selection, and an empty list stays empty.
        if (!streamLanguages.any { it.isTrackSelected } && trackType != TRACK_TYPE_TEXT) {
            streamLanguages.firstOrNull()?.isTrackSelected = true // Select the first index as default
        }

        val foundLanguages = mutableSetOf<String>()
        // Keeps the first entry per language. Example: en(g0), de(g1), en(g2, selected) gives
        // en(g0), de(g1), and the selected flag goes with the dropped entry.
        val trackInfoFiltered = streamLanguages.filter { it.language !in foundLanguages && foundLanguages.add(it.language) }

        return asParcelableList(trackInfoFiltered)
    }

    fun updateSelection(trackType: Int, trackInfo: ExoPlayer, trackSelector: DefaultTrackSelector, selected: StreamLanguage?) {
        val rendererCount = trackInfo.rendererCount
        val parameters = trackSelector.buildUponParameters()
        if (trackType == TRACK_TYPE_TEXT) {
            // With the preferred text language cleared, later getTrackInfos calls select text only
            // through an override.
            parameters.setPreferredTextLanguage(null)
        }
        for (r in 0 until rendererCount) {
            if (trackInfo.getRendererType(r) == trackType) {
                // If the Selected language is on the current Renderer or if the Disabled refers the first sub-optimal renderer of that type
                val disabled = selected?.rendererIndex?.let { it == r } ?: (r == 0)
                parameters.setRendererDisabled(r, !disabled)
            }
        }
        if (selected == null) {
            // Clears overrides on every renderer, not just those of trackType.
            parameters.clearSelectionOverrides()
        } else {
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            val trackGroups = mappedTrackInfo?.getTrackGroups(selected.rendererIndex)
            // Without mapped track info no override is set, but the enable flags above still
            // apply.
            if (trackGroups != null) {
                val rndIdx: DefaultTrackSelector.SelectionOverride = DefaultTrackSelector.SelectionOverride(selected.groupIndex, selected.trackIndex)
                parameters.setSelectionOverride(selected.rendererIndex, trackGroups, rndIdx)
            }
        }
        trackSelector.setParameters(parameters)
    }

    /**
     * Normalizes a language string (lower case, quotes removed) and resolves it through [LanguageManager]
     */
    fun normalizeCodec(input: String?): String? {
        input ?: return null
        // Lowercasing uses the device's default locale, so the result can vary with it.
        val lowerCase = input.lowercase(Locale.getDefault()).replace("\"", "")
        return LanguageManager.INSTANCE.resolveCode(lowerCase)
    }

}
