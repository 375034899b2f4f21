package app.detail

import app.R
import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.channels.ChannelRepository
import app.drm.status.Listing
import app.entitlement.store.UserRentalEntitlement
import app.guide.model.AudioTrack
import app.guide.model.Video
import app.image.MediaItem
import app.timesync.TimeProvider
import app.ui.datetime.TimeFormatter
import java.util.Locale

//
// ProgramSummaryBinder.kt -- Program summary data binding model
//
// This binding model holds the individual data fields of a program summary.
// It can be bound either from a media item or from a listing.
//
class ProgramSummaryBinder(private val context: Context, private val clock: TimeProvider, private val repository: ChannelRepository)
{
    val title = ObservableField<String>()
    val audioLanguages = ObservableField<String>()
    val availableDate = ObservableField<String>()
    val genres = ObservableField<String>()

    /**
     * Format audio track for display
     */
    fun formatAudioTrack(audioTrack: AudioTrack): String = when {
        (audioTrack.audioPurpose == "audioDescription") -> context.getString(R.string.language_selector_audio_description)
        else -> audioTrack.lang.uppercase(Locale.getDefault())
    }

    /**
     * Format subtitle language list
     */
    fun formatGenres(videoStreams: List<Video>?): String? {
        // Gathers subtitle languages from every stream, upper-cased in the default locale, with
        // duplicates removed and first-seen order kept. Null streams, streams without a subtitle
        // list, or no languages at all give null, which clears the field instead of showing an
        // empty string. For example, ["en","fr"] and ["EN"] give "EN, FR".
        return videoStreams?.mapIndexed { _, it -> it.subtitleLanguages?.map { it.uppercase(Locale.getDefault()) } }
            ?.filterNotNull()
            ?.flatten()
            ?.distinct()
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(", ")
    }

    /**
     * Format audio language list
     */
    fun formatAudioLanguages(videoStreams: List<Video>?): String? {
        // Each track is formatted before duplicates are removed, so all audio-description tracks
        // collapse into one localized label whatever their language.
        return videoStreams?.mapIndexed { _, it -> it.audioTracks?.map { formatAudioTrack(it) }}
            ?.filterNotNull()
            ?.flatten()
            ?.distinct()
            ?.takeIf { 0 < it.size }
            ?.joinToString(", ")
    }

    /**
     * Set program details for a media item
     * @param item Media item
     * @param entitlement Optional rental entitlement
     */
    fun bindSummary(item: MediaItem, entitlement: UserRentalEntitlement?) {

        // Get the program description field.  We use the "long" description field if it is available.
        //
        title.set(item.longDescription ?: item.description)

        //
        // Parse the video streams to get audio and subtitle languages
        //

        audioLanguages.set(formatAudioLanguages(item.videoStreams))
        genres.set(formatGenres(item.videoStreams))

        //
        // Set available date (or entitlement expiration)
        //

        val availableDate = entitlement?.entitlementEnd?.let { entitlementEnd ->
            TimeFormatter.formatTimeRemaining(context, entitlementEnd.time - clock.nowMillis())
        } ?: item.expirationDate?.let { expirationDate ->
            TimeFormatter.formatTimeRemaining(context, expirationDate.time - clock.nowMillis())
        }
        // An entitlement end wins over the item's expiration. The span is end minus now, so a past
        // end yields a negative value, which is passed on unchanged.
        this.availableDate.set(availableDate)
    }

    /**
     * Set program details for channel details listing
     * @param listing Channel detail listing
     */
    fun bindDetails(owner: LifecycleOwner, listing: Listing) {

        //
        // Get the program description field.  We use the "long" description field if it is available.
        //
        val program = listing.program
        // Falls back from long to regular to short description. A null program leaves the title
        // null.
        title.set(program?.longDescription ?:
                  program?.description ?:
                  program?.shortDescription)

        audioLanguages.set(formatAudioLanguages(listing.program?.videoStreams))
        genres.set(formatGenres(listing.program?.videoStreams))
        // Cleared first so a value from an earlier bind does not remain while the channel lookup
        // is pending or when the listing does not qualify for replay.
        availableDate.set(null)
        // Past replay-enabled listings show how long the replay remains available
        if (listing.startTime != null &&
                listing.replayTvAvailable == true &&
                listing.startTime < clock.nowMillis()) {
            val startTime = listing.startTime
            val stationId = listing.stationId
            // Replay ends at the start plus the station's replay period; that date is shown. The
            // subscription is tied to the owner's lifecycle.
            repository.findChannelByStationId(false, stationId)
                .onSuccess(AvailabilityLabelUpdater(this, startTime))
                .bindTo(owner)
        }
    }

    companion object {
        // Read by AvailabilityLabelUpdater.
        @JvmStatic fun getContext(binder: ProgramSummaryBinder) = binder.context
        @JvmStatic fun getClock(binder: ProgramSummaryBinder) = binder.clock
    }
}
