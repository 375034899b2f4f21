/*
 * Mirrors bookmarks and recommended channel items into the Android TV Watch Next provider, and
 * reads those rows back. sync() queues a WatchNextUpdater, given a future and this instance, on a
 * single-thread executor, and the updater reads the stores through the companion accessors.
 * updateWatchNext deletes every existing row, builds at most two programs, then writes them. The
 * bookmark builders pick a listing, a media item or a recording form and each writes a JSON blob
 * as internal provider data, which parseWatchNextData decodes. Several builders block for up to 30
 * seconds on repository lookups, so callers run them off the main thread.
 */
package app.playback.watchnext

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import app.bookmark.Bookmark
import app.channels.ChannelRepository
import app.channels.list.ChannelStreamItem
import app.content.mapping.MediaRepository
import app.continuewatching2.ContinueWatchingRepository
import app.deeplink.DeeplinkUrls
import app.drm.status.Listing
import app.guide.model.Image
import app.image.MediaItem
import app.image.findImageFromMedia
import app.log.LogFacade
import app.login.session.SessionManager
import app.model.recording.Recording
import app.observable.Markers
import app.watchlist2.WatchlistApi
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import dagger.Lazy
import org.json.JSONObject
import java.util.concurrent.Executors
import kotlin.text.Charsets

/**
 * The stores are dagger Lazy handles, so no store is created until a builder or the updater first
 * calls get() on it.
 */
class WatchNextSync(private val context: Context, private val playbackStore: Lazy<ContinueWatchingRepository>, private val recordingStore: Lazy<WatchlistApi>, private val listingStore: Lazy<MediaRepository>, private val mediaStore: Lazy<ChannelRepository>, private val statusStore: Lazy<SessionManager>) {

    companion object {
        /**
         * queryWatchNext reads the cursor by index in this order: 0 row id, 1 provider id, 2
         * playback position, 3 duration, 4 engagement time, 5 browsable. Reordering this array
         * changes what each wrapper field receives.
         */
        @JvmField
        val PROJECTION = arrayOf(
                "_id",
                "internal_provider_id",
                "last_playback_position_millis",
                "duration_millis",
                "last_engagement_time_utc_millis",
                "browsable")

        // WatchNextUpdater reads the stores through these.
        @JvmStatic fun getPlaybackStore(sync: WatchNextSync) = sync.playbackStore
        @JvmStatic fun getWatchlistStore(sync: WatchNextSync) = sync.recordingStore
    }

    /**
     * One worker thread means sync runs queued together execute one after another, so one run's
     * deletes and inserts are not interleaved with another's.
     */
    private val executor = Executors.newSingleThreadExecutor(WatchNextThreadFactory.INSTANCE)

    /**
     * Returns at once; the work and any error run later on the executor thread, and errors
     * reported through the future go to ThrowableLogger.
     */
    fun sync() {
        ConcreteMutableObservableFuture<Any>().let { future ->
            executor.execute(WatchNextUpdater(future, this))
            future.onError(ThrowableLogger(this))
                    .observe(Markers.first())
        }
    }

    @SuppressLint("RestrictedApi")
    fun updateWatchNext(bookmarks: List<Bookmark>, channelItems: List<ChannelStreamItem>) {
        // Every existing row is removed first, so each call rebuilds the Watch Next list from
        // scratch, and the programs built below get no wrapper and thus no existing id.
        val existingResults = queryWatchNext()

        //Delete old items
        with(context.contentResolver) {
            existingResults.forEach { entry ->
                delete(TvContractCompat.buildWatchNextProgramUri(entry.id), null, null)
            }
        }

        // At most two programs are written. Examples: 0 bookmarks and 5 items give 2 slots, 1
        // bookmark and 0 items give 1, 3 bookmarks and 4 items give 2.
        val availableSlots = Math.min(2, bookmarks.size + channelItems.size)

        // Recommendations are added first: one when any bookmark exists, otherwise up to every
        // slot. With 2 bookmarks and 3 items, one recommendation is added and the bookmark loop
        // fills the one remaining slot.
        val programsToPush = mutableListOf<WatchNextProgram>()

        //Add recommendations
        Math.min(if (bookmarks.isEmpty()) availableSlots else 1, channelItems.size).let { total ->
            for (i in 0 until total) {
                buildRecommendedProgram(channelItems[i])?.let {
                    programsToPush.add(it)
                }
            }
        }

        //Add watchnext
        Math.min(bookmarks.size, availableSlots).let { total ->
            var i = 0
            // Both the bookmark count and the free slots bound this loop. Example: 3 bookmarks, 0
            // items gives total 2; if bookmark 0 builds to null, only bookmark 1 is tried and one
            // program is written.
            while (i < total && programsToPush.size < availableSlots) {
                buildProgram(bookmarks[i])?.let {
                    programsToPush.add(it)
                }
                i++
            }
        }

        //Push to content resolver
        programsToPush.forEach { entry ->
            with(context.contentResolver) {
                when {
                    // Programs built without a wrapper keep the builder's default id, which is
                    // negative, so they are inserted as new rows; only a program carrying a
                    // wrapper id updates in place.
                    entry.id >= 0 -> update(TvContractCompat.buildWatchNextProgramUri(entry.id), entry.toContentValues(), null, null)
                    else -> insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, entry.toContentValues())
                }
            }
        }
    }


    /**
     * The first non-null of listing, media item and recording picks the builder, in that order; a
     * bookmark with none gives null. The builder is finished here because the engagement time and
     * watch-next type are set after it returns. A wrapper supplies the id of an existing row.
     */
    fun buildProgram(bookmark: Bookmark, wrapper: WatchNextProgramWrapper? = null): WatchNextProgram? =
            when {
                bookmark.listing != null -> buildListingProgram(bookmark, bookmark.listing!!, wrapper)
                bookmark.mediaItem != null -> buildEpisodeProgram(bookmark, bookmark.mediaItem!!, wrapper)
                bookmark.recording != null -> buildRecordingProgram(bookmark, bookmark.recording!!, wrapper)
                else -> null
            }?.also {
                // A bookmark with no lastUpdated is stamped with the current time, so it counts as
                // just engaged.
                it.setLastEngagementTimeUtcMillis(bookmark.lastUpdated
                        ?: System.currentTimeMillis())

                //Set state
                val position = (((bookmark.duration?.let { (it * 1000f).toInt() }
                        ?: 0) / (bookmark.offset?.toFloat()
                        ?: -1f)))
                // The divisor falls back to -1 when offset is missing, so a positive duration
                // gives a negative value and the offset check below decides. An offset of zero
                // with a positive duration divides to infinity, which lands on setWatchNextType(0). For example,
                // duration 3600 and offset 120 give 3,600,000 / 120 = 30,000.
                if (position >= 0) {
                    // Type 1 is TvContractCompat's "next" type and 0 its "continue" type. Example:
                    // duration 10 and offset 300,000 give 10,000 / 300,000 ≈ 0.033, below 0.05, so
                    // the type is 1.
                    if (position < 0.05f)
                        it.setWatchNextType(1)
                    else
                        it.setWatchNextType(0)
                } else if ((bookmark.offset ?: 0) <= 0) {
                    // Reached when the quotient is negative or NaN: a missing offset divides by
                    // -1, a negative offset flips the sign, and a zero offset with no duration
                    // gives 0 / 0, which is NaN and fails the check above. All of these have an
                    // offset of at most 0 and end here with type 1.
                    it.setWatchNextType(1)
                } else {
                    it.setWatchNextType(0)
                }
            }?.build()

    /**
     * Never yields null despite the nullable return; the builder is always built. Aspect ratio 5
     * is TvContractCompat's movie-poster ratio and type 1 its "next" type.
     */
    fun buildRecommendedProgram(item: ChannelStreamItem, wrapper: WatchNextProgramWrapper? = null): WatchNextProgram? =
            WatchNextProgram.Builder().also {
                //Set id
                if (wrapper != null) {
                    it.setId(wrapper.id)
                }

                // The channel item's key becomes the provider id, which queryWatchNext later reads
                // back from column 1.
                it.setInternalProviderId(item.key)

                //Set basic metadata
                it.setTitle(item.title)
                it.setPosterArtAspectRatio(5)

                //Set image
                it.setPosterArtUri((item.item?.buildUrl(600, 0)?.let { Uri.parse(it) }))
                it.setWatchNextType(1)

                //Add metadata
                item.streamInfo.let { detailMedia ->
                    val mediaItem = item.availability

                    // streamInfo is preferred over availability. If both are null, only the key,
                    // title, image and setWatchNextType(1) are set.
                    if (detailMedia != null) {
                        //Add details
                        it.setDescription(detailMedia.description)
                        it.setLongDescription(detailMedia.longDescription)

                        detailMedia.duration?.let { duration ->
                            it.setDurationMillis((duration * 1000f).toInt())
                        }

                        it.setGenre(detailMedia.categories?.getOrNull(0)?.title)
                        it.setCanonicalGenres(detailMedia.categories?.map { it.title }?.toTypedArray())

                        // A null streamInfo id throws NullPointerException out of this method and
                        // out of updateWatchNext.
                        it.setIntentUri(DeeplinkUrls.INSTANCE.ondemandUri(context, detailMedia.medium, detailMedia.id!!))

                        // The engagement time is set only when an end date exists; buildProgram's
                        // lastUpdated fallback does not apply on this path.
                        detailMedia.endDate?.let { date ->
                            it.setLastEngagementTimeUtcMillis(date.time)
                        }
                        // No "id" key is written here: mediaGroupId holds streamInfo's id, while
                        // assetType is taken from the availability's medium, so "tv" there gives
                        // "Series" and anything else, including no availability, gives "Asset".
                        it.setInternalProviderData(JSONObject().apply {
                                    this.put("type", "mediaItem")
                                    this.put("mediaGroupId", detailMedia.id)
                                    this.putOpt("title", detailMedia.title)
                                    this.put("assetType", when (mediaItem?.medium?.toLowerCase()) {
                                        "tv" -> "Series"
                                        else -> "Asset"
                                    })
                                }.toString(0)
                                .toByteArray())

                        // Program type comes from streamInfo's medium: "movie" gives 0 (movie) and
                        // everything else, null included, gives 1 (TV series).
                        it.setType(when (detailMedia.medium?.toLowerCase()) {
                            "movie" -> 0
                            else -> 1
                        })
                    } else if (mediaItem != null) {
                        //Add details
                        it.setDescription(mediaItem.description)
                        it.setLongDescription(mediaItem.longDescription)

                        mediaItem.duration?.let { duration ->
                            it.setDurationMillis((duration * 1000f).toInt())
                        }

                        it.setGenre(mediaItem.categories?.getOrNull(0)?.title)
                        it.setCanonicalGenres(mediaItem.categories?.map { it.title }?.toTypedArray())

                        // Both mediaGroupId and id must be non-null, or a NullPointerException
                        // escapes; rootId may be null.
                        it.setIntentUri(DeeplinkUrls.INSTANCE.ondemandUri(context, mediaItem.medium, mediaItem.mediaGroupId!!, mediaItem.id!!, mediaItem.rootId))

                        mediaItem.seriesEpisodeNumber?.toIntOrNull()?.let { episodeNumber ->
                            it.setEpisodeNumber(episodeNumber)
                        }

                        mediaItem.lastUpdated?.let { lastUpdated ->
                            it.setLastEngagementTimeUtcMillis(lastUpdated)
                        }
                        it.setInternalProviderData(JSONObject().apply {
                                    this.put("type", "mediaItem")
                                    this.put("id", mediaItem.id)
                                    // Unlike the streamInfo branch, mediaGroupId here is the root
                                    // id, matching the rootId passed to the deeplink above.
                                    this.put("mediaGroupId", mediaItem.rootId)
                                    this.put("title", mediaItem.title)
                                    this.put("assetType", when (mediaItem.medium?.toLowerCase()) {
                                        "tv" -> "Series"
                                        else -> "Asset"
                                    })
                                }.toString(0)
                                .toByteArray())

                        it.setType(when (mediaItem.medium?.toLowerCase()) {
                            "movie" -> 0
                            else -> 1
                        })
                    }
                }
            }.build()

    /**
     * Returns one wrapper per row, or an empty list when the provider returns no cursor or no
     * rows; use closes the cursor on either path.
     */
    fun queryWatchNext(): List<WatchNextProgramWrapper> =
            context.contentResolver.query(TvContractCompat.WatchNextPrograms.CONTENT_URI, PROJECTION, null, null, null, null)
                    ?.use {
                        if (it.moveToFirst()) {
                            val result = mutableListOf<WatchNextProgramWrapper>()
                            do {
                                result.add(WatchNextProgramWrapper(
                                        WatchNextProgram.fromCursor(it),
                                        it.getLong(0),
                                        it.getLong(2),
                                        it.getLong(3),
                                        it.getLong(4),
                                        it.getInt(5) == 1,
                                        it.getString(1), null))
                            } while (it.moveToNext())
                            result
                        } else
                            emptyList<WatchNextProgramWrapper>()
                    } ?: emptyList<WatchNextProgramWrapper>()


    /**
     * Returns the unfinished builder so buildProgram can add the engagement time and watch-next
     * type before calling build().
     */
    fun buildEpisodeProgram(bookmark: Bookmark, media: MediaItem, wrapper: WatchNextProgramWrapper?): WatchNextProgram.Builder {
        val builder = WatchNextProgram.Builder()

        //Set id
        if (wrapper != null) {
            builder.setId(wrapper.id)
        }

        builder.setInternalProviderId(bookmark.contentId)

        //Set basic metadata
        builder.setDescription(media.longDescription ?: media.description)
        builder.setLongDescription(media.longDescription)
        builder.setTitle(media.title)

        builder.setGenre(media.categories?.getOrNull(0)?.title)

        //Set deeplink
        builder.setIntentUri(DeeplinkUrls.INSTANCE.ondemandUri(context, media.medium, media.mediaGroupId!!, media.id!!, media.rootId))
        // Bookmark duration is scaled by 1000, e.g. 1.5 becomes 1,500 ms; a missing duration gives
        // 0. The offset is written to the position field unscaled.
        builder.setDurationMillis((((bookmark.duration?.let { (it * 1000f).toInt() } ?: 0)).toInt()))
        builder.setLastPlaybackPositionMillis(((bookmark.offset?.toInt() ?: 0)))
        builder.setPosterArtUri((media.images?.let { findImageFromMedia(it, Image.posterKeys) }?.let { image -> image.buildUrl(600, 0)?.let { Uri.parse(it) } }))

        builder.setPosterArtAspectRatio(0)

        //Add content
        when (media.medium?.toLowerCase()) {
            "movie" -> {
                builder.setType(0)
            }
            "tv" -> {
                builder.setType(1)
                media.seriesEpisodeNumber?.toIntOrNull()?.let { builder.setEpisodeNumber(it) }

                //Set season and episode title
                media.rootId?.let { rootId ->
                    try {
                        // Blocks up to 30 seconds for the media group. On any failure the error is
                        // logged and the program keeps the plain title set above, with no episode
                        // title or season number.
                        val season = listingStore.get().getMediaGroup(rootId).get(30 * 1000L)
                        builder.setEpisodeTitle(media.title)
                        // Example: season title "Show" and episode title "Pilot" give "Show  -
                        // Pilot", with two spaces before the dash.
                        builder.setTitle("${season.title}  - ${media.title}")
                        // The season number comes from the series link whose id equals the media
                        // item's parentId; no match leaves it unset.
                        season.seriesLinks?.find {
                            it.id == media.parentId
                        }?.let { series ->
                            series.seriesNumber?.let {
                                builder.setSeasonNumber(it)
                            }
                        }
                    } catch (throwable: Throwable) {
                        LogFacade.error(throwable)
                    }
                }
            }
            else -> {
                // Any medium other than "movie" or "tv", including null, is typed 5,
                // TvContractCompat's event type.
                builder.setType(5)
            }
        }

        return builder
    }

    /**
     * Describes a broadcast listing and blocks up to 30 seconds on the channel lookup for the
     * serviceId stored in the JSON.
     */
    fun buildListingProgram(bookmark: Bookmark, listing: Listing, wrapper: WatchNextProgramWrapper?): WatchNextProgram.Builder {
        val builder = WatchNextProgram.Builder()

        //Set id
        if (wrapper != null) {
            builder.setId(wrapper.id)
        }

        builder.setInternalProviderId(bookmark.contentId)

        //Set basic metadata
        builder.setDescription((listing.program?.longDescription
                ?: listing.program?.description
                ?: listing.program?.shortDescription))
        builder.setTitle(listing.program?.title)

        //Set deeplink
        builder.setIntentUri(DeeplinkUrls.INSTANCE.listingUri(context, listing.listingId))

        //Set start and end time
        listing.startTime.let {
            // The scheduled start is preferred; the actual start is used only when it is null, and
            // with both null no start time is set.
            it ?: listing.actualStartTime
        }?.let {
            builder.setStartTimeUtcMillis(it)
        }

        listing.endTime.let {
            it ?: listing.actualEndTime
        }?.let {
            builder.setEndTimeUtcMillis(it)
        }

        builder.setDurationMillis((((bookmark.duration?.let { (it * 1000f).toInt() } ?: 0)).toInt()))
        builder.setLastPlaybackPositionMillis(((bookmark.offset?.toInt() ?: 0)))

        builder.setPosterArtUri(listing.program?.images?.let { images ->
            findImageFromMedia(images, Image.posterKeys)?.let { image -> image.buildUrl(600, 0)?.let { Uri.parse(it) } }
        })


        builder.setPosterArtAspectRatio(0)

        when (listing.program?.medium?.toLowerCase()) {
            "movie" -> {
                builder.setType(0)
            }
            "tv" -> {
                builder.setType(1)
                listing.program?.seriesEpisodeNumber?.toIntOrNull()?.let { builder.setEpisodeNumber(it) }
            }
            else -> {
                builder.setType(5)
            }
        }

        //Load channel
        val channel = try {
            // The session's anonymous flag is negated before being passed. A timeout or any other
            // failure is logged and leaves the channel null.
            mediaStore.get().findChannelByStationId(statusStore.get().isAnonymous.not(), listing.stationId).get(30 * 1000L)
        } catch (throwable: Throwable) {
            LogFacade.error(throwable)
            null
        }

        //Add internal details
        builder.setInternalProviderData(JSONObject().apply {
                    // The assetType is always "Replay" here, so parseWatchNextData's getString on
                    // it succeeds for listing rows.
                    this.put("assetType", "Replay")
                    this.put("type", "listing")
                    this.put("id", listing.listingId)
                    this.put("mediaGroupId", listing.mediaGroupId)
                    this.put("stationId", listing.stationId)
                    this.putOpt("title", listing.program?.title)
                    // putOpt skips null values, so with no channel the serviceId key is left out
                    // of the JSON.
                    this.putOpt("serviceId", channel?.firstStationLogo)
                }.toString(0)
                .toByteArray())

        return builder
    }

    /**
     * Recording programs always get type 5 (event) and take their poster from the first image
     * whose type is "still-large".
     */
    fun buildRecordingProgram(bookmark: Bookmark, recording: Recording, wrapper: WatchNextProgramWrapper?): WatchNextProgram.Builder {
        val builder = WatchNextProgram.Builder()

        //Set id
        if (wrapper != null) {
            builder.setId(wrapper.id)
        }

        builder.setInternalProviderId(bookmark.contentId)

        //Set basic metadata
        builder.setDescription(recording.title)
        builder.setTitle(recording.ageRating)

        //Set deeplink
        builder.setIntentUri(recording.id?.let { DeeplinkUrls.INSTANCE.recordingUri(context, it) })

        //Set start and end time
        recording.startTime?.let {
            builder.setStartTimeUtcMillis(it)
        }
        recording.endTime?.let {
            builder.setEndTimeUtcMillis(it)
        }
        builder.setDurationMillis((((bookmark.duration?.let { (it * 1000f).toInt() } ?: 0)).toInt()))
        builder.setLastPlaybackPositionMillis(((bookmark.offset?.toInt() ?: 0)))
        builder.setType(5)
        // With no image list or no "still-large" entry the poster URI stays unset.
        recording.image?.find { it.type == "still-large" }?.url.let {
            if (it != null)
                builder.setPosterArtUri(Uri.parse(it))
        }

        builder.setPosterArtAspectRatio(0)

        //Add internal details
        builder.setInternalProviderData(JSONObject().apply {
                    // No assetType is written; parseWatchNextData reads it with optString for
                    // recordings, so its absence does not throw there.
                    this.put("type", "recording")
                    this.put("id", recording.id)
                    this.putOpt("mediaGroupId", recording.seriesId)
                    this.putOpt("title", recording.title)
                    this.putOpt("serviceId", recording.subtitle)
                }.toString(0)
                .toByteArray())

        return builder
    }

    /**
     * Looks up one row by its provider id and returns null when the cursor is null or has no rows;
     * the cursor is closed either way.
     */
    fun queryWatchNextEntry(id: Long): WatchNextProgramWrapper? =
            context.contentResolver.query(TvContractCompat.buildWatchNextProgramUri(id), null, null, null, null)?.use {
                if (it.moveToFirst()) {
                    WatchNextProgramWrapper(
                            WatchNextProgram.fromCursor(it),
                            it.getLong(0),
                            it.getLong(2),
                            it.getLong(3),
                            it.getLong(4),
                            it.getInt(5) == 1,
                            it.getString(1), null)
                } else
                    null
            }

    /**
     * Returns null for null bytes or an unknown type. A missing "type", or a missing "assetType"
     * on a listing or media item, throws JSONException, which is logged and also gives null.
     */
    fun parseWatchNextData(bytes: ByteArray?): LauncherProgramData? =
            bytes?.toString(Charsets.UTF_8)?.let {
                try {
                    // Listing and media-item data put the id in the second slot and leave the
                    // sixth null; recording data do the reverse, putting the id in the sixth slot.
                    JSONObject(it).let { data ->
                        return@let when (data.getString("type")) {
                            "listing", "mediaItem" -> LauncherProgramData(
                                    ProgramType.TYPE_JALRETO,
                                    data.optString("id"),
                                    data.optString("mediaGroupId"),
                                    data.optString("title"),
                                    data.getString("assetType"),
                                    null,
                                    data.optString("stationId"),
                                    data.optString("serviceId"))

                            "recording" -> LauncherProgramData(
                                    ProgramType.TYPE_RECORDING,
                                    null,
                                    data.optString("mediaGroupId"),
                                    data.optString("title"),
                                    data.optString("assetType"),
                                    data.optString("id"),
                                    data.optString("stationId"),
                                    data.optString("serviceId"))
                            else -> null
                        }
                    }
                } catch (throwable: Throwable) {
                    // Bad JSON, a missing "type", or a missing assetType for listing and
                    // media-item rows ends here, so callers see null rather than an exception.
                    LogFacade.error(throwable)
                    null
                }
            }
}
