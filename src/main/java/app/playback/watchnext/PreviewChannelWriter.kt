/*
 * Keeps the app's own preview channel on the Android TV home screen up to date through the TV
 * provider. findOrCreateChannel reuses a channel whose display name matches the app name, or
 * creates one. The two upsert methods then write preview-program rows under that channel: one for
 * broadcast listings, using station data from ChannelRepository, and one for deeplink spots,
 * resolved through DeepLinkRouter and MediaRepository. Each lookup blocks on get(30000), so these
 * methods throw if called on the main thread. Programs carry a small JSON blob as internal
 * provider data, which parseProgram turns back into LauncherProgramData.
 */
package app.playback.watchnext

import app.R
import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import app.analytics.events.ErrorEvents
import app.base2.BaseApplication
import app.base2.Drawables
import app.channels.ChannelRepository
import app.content.mapping.MediaRepository
import app.deeplink.DeepLinkRouter
import app.deeplink.DeeplinkItem
import app.deeplink.DeeplinkUrls
import app.drm.status.Listing
import app.guide.model.Channel
import app.guide.model.Image
import app.image.MediaItem
import app.image.findImageFromMedia
import app.image.durationInSeconds
import app.log.LogFacade
import app.media.detail.DetailMedia
import app.net.response.ThrowableUtils
import app.cache.spot.SpotEntry
import app.timesync.TimeProvider
import androidx.core.content.ContextCompat
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import org.json.JSONObject

/**
 * Both repositories are dagger.Lazy, so they are only created when a program is first built.
 */
class PreviewChannelWriter(
    private val context: Context,
    private val showLoader: dagger.Lazy<ChannelRepository>,
    private val seasonLoader: dagger.Lazy<MediaRepository>,
    private val contentSource: TimeProvider,
    errorEvents: ErrorEvents
) {
    /**
     * Used only by upsertLinkProgram, to turn a spot's deeplink URL into a DeeplinkItem.
     */
    private val imageLoader = DeepLinkRouter(context, errorEvents)

    /**
     * Inserts a channel row, stores the launcher icon as its logo and asks the system to make it
     * browsable. Returns the row id parsed from the inserted URI; a null insert result throws at
     * the !!.
     */
    fun createPreviewChannel(): Long {
        val appName = context.getString(R.string.app_name)
        val channel = androidx.tvprovider.media.tv.Channel.Builder()
            .setType("TYPE_PREVIEW")
            .setDisplayName(appName)
            .setAppLinkIntent(BaseApplication.createSplashIntent(context))
            .build()

        val channelId = context.contentResolver
            .insert(TvContractCompat.Channels.CONTENT_URI, channel.toContentValues())
            .let { ContentUris.parseId(it!!) }

        val icon = loadIconBitmap(context, Drawables.ic_launcher_channel_icon)
        ChannelLogoUtils.storeChannelLogo(context, channelId, icon)
        TvContractCompat.requestChannelBrowsable(context, channelId)

        return channelId
    }


    /**
     * Returns the first matching row, or null when the query gives no cursor or no rows; use
     * closes the cursor on both paths.
     */
    fun readProgram(id: Long): WatchNextProgram? {
        val uri = TvContractCompat.buildPreviewProgramUri(id)
        context.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return WatchNextProgram.fromCursor(cursor)
                }
            }
        return null
    }

    /**
     * Projects only _id, since only the row count matters; a null cursor counts as absent.
     */
    fun hasProgram(id: Long): Boolean {
        val uri = TvContractCompat.buildPreviewProgramUri(id)
        context.contentResolver.query(uri, arrayOf("_id"), null, null, null)
            ?.use { cursor ->
                return cursor.count > 0
            }
        return false
    }

    /**
     * Scans every channel row and returns the first whose display name equals the current app_name
     * string. If none matches, a new channel is created, so changing that string leads to a second
     * channel. Throws IllegalStateException on the main thread.
     */
    fun findOrCreateChannel(): Long {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Should not be called from the main thread" }

        val appName = context.getString(R.string.app_name)
        context.contentResolver.query(
            TvContractCompat.Channels.CONTENT_URI,
            arrayOf("_id", "display_name"),
            null, null, null
        )
            ?.use {
                if (it.moveToFirst()) {
                    do {
                        val channel = androidx.tvprovider.media.tv.Channel.fromCursor(it)
                        if (appName == channel.displayName) {
                            ThrowableUtils.closeQuietly(it)
                            return channel.id
                        }
                    } while (it.moveToNext())
                }
            }
        return createPreviewChannel()
    }

    /**
     * Deletes every preview program under the channel with this id, not a single program.
     */
    fun deleteProgram(id: Long) {
        context.contentResolver.delete(TvContractCompat.buildPreviewProgramsUriForChannel(id), null, null)
    }

    /**
     * Renders the drawable at its intrinsic size. A drawable with no intrinsic size reports -1,
     * which makes createBitmap throw.
     */
    fun loadIconBitmap(context: Context, iconRes: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, iconRes) ?: error("Returned drawable was null")
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Decodes with the platform default charset. A null input, an unknown type, or a missing
     * "type" or "assetType" (JSONException, logged) yields null, and absent optional fields become
     * empty strings. For a recording the "id" moves to the later id slot:
     * {"type":"recording","id":"r1","assetType":"Replay"} gives a null first id and "r1" after
     * assetType.
     */
    fun parseProgram(json: ByteArray?): LauncherProgramData? {
        json ?: return null
        val text = String(json)
        try {
            val data = JSONObject(text)
            val typeText = data.getString("type")
            val type = when (typeText) {
                "jalreto" -> ProgramType.TYPE_JALRETO
                "listing" -> ProgramType.TYPE_LISTING
                "recording" -> ProgramType.TYPE_RECORDING
                "mediaItem" -> ProgramType.TYPE_MEDIA_ITEM
                else -> null
            }
            // An unknown type returns null without logging.
            if (type == null) return null

            val assetType = data.getString("assetType")
            return LauncherProgramData(
                type,

                if (type == ProgramType.TYPE_RECORDING) null else data.optString("id"),
                data.optString("mediaGroupId"),
                data.optString("title"),
                assetType,

                if (type == ProgramType.TYPE_RECORDING) data.optString("id") else null,

                data.optString("stationId"),
                data.optString("serviceId")
            )
        } catch (error: Throwable) {
            LogFacade.error(error)
            return null
        }
    }


    /**
     * Blocks on the station lookup, and the stationId!! and the cast to Channel throw rather than
     * return. None of these failures is caught here.
     */
    @SuppressLint("UNNECESSARY_NOT_NULL_ASSERTION", "WrongThread")
    fun upsertEpisodeProgram(
        channelId: Long, watchNextType: Int, programId: Long?,
        listing: Listing
    ): Long {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Should not be called from the main thread" }

        val program = listing.program
        val showResult = showLoader.get()
            .findChannelByStationId(false, listing.stationId!!)
            .get(30000)

        val show = showResult as Channel

        val builder = PreviewProgram.Builder()
            .setChannelId(channelId)
            .setType(watchNextType)
            .setEpisodeTitle(program?.title)
            .setLive(contentSource.isWithinRange(listing.startTime, listing.endTime))
        // A known id lets the update path below rewrite the existing row.
        if (programId != null) builder.setId(programId)

        // With no program, the row gets only channel, type, live flag and times: no title, intent
        // or provider data.
        if (program != null) {

            // On air shows use station details, other shows use program details
            builder.setLogoContentDescription(show.title)
            // The logo comes from the first station schedule only; no schedule or no logo image
            // leaves it null.
            val station = show.stationSchedules?.firstOrNull()
            val showLogo = station?.station?.images
                ?.let { findImageFromMedia(it, Image.logoKeys) }
                ?.buildUrl(600, 0)
                ?.let(Uri::parse)
            builder.setLogoUri(showLogo)

            // Type 6 takes the station branch; every other type is handled as a program listing.
            if (watchNextType == 6) {
                // Station listings
                builder.setIntentUri(DeeplinkUrls.INSTANCE.stationUri(context, listing.stationId))

                // Program thumbnail preferred over station logo
                val poster = program.images
                    ?.let { findImageFromMedia(it, Image.stillKeys) }
                    ?.buildUrl(600, 0)
                    ?.let(Uri::parse)
                    // Station logo is a last resort
                    ?: showLogo?.let { UriKt.withQueryParameter(it, "t", System.currentTimeMillis().toString()) }

                builder.setPosterArtUri(poster)
                builder.setTitle(station?.station?.title)
                val description = station?.station?.description
                // A null or blank station description falls back to the program's short
                // description, then its full one.
                if (description.isNullOrBlank()) {
                    builder.setDescription(program.shortDescription ?: program.description)
                } else builder.setDescription(description)

                builder.setLongDescription(program.longDescription ?: program.description ?: program.shortDescription)

            } else {
                builder.setTitle(show.title)
                builder.setIntentUri(DeeplinkUrls.INSTANCE.listingUri(context, listing.listingId))
                // Unlike the station branch, there is no logo fallback here, so a program without
                // a still gets no poster.
                val poster = program.images
                    ?.let { findImageFromMedia(it, Image.stillKeys) }
                    ?.buildUrl(600, 0)
                    ?.let(Uri::parse)
                    ?.let {
                        UriKt.withQueryParameter(it, "t", System.currentTimeMillis().toString())
                    }

                builder.setPosterArtUri(poster)
                builder.setDescription(program.shortDescription ?: program.description)
                builder.setLongDescription(program.longDescription)
            }

            // Non-numeric season values are ignored and values of 999 or more are dropped: "12"
            // sets 12, "1000" sets nothing.
            program.seasonNumber?.toIntOrNull()?.let {
                if (it < 999) builder.setSeasonNumber(it)
            }

            // parseProgram maps "listing" to TYPE_LISTING and reads "id" back as the listing id.
            val data = JSONObject()
            data.put("type", "listing")
            data.put("mediaGroupId", listing.mediaGroupId)
            data.put("id", listing.listingId)
            data.put("assetType", "Replay")
            data.putOpt("title", program.title)
            data.putOpt("stationId", listing.stationId)
            data.putOpt("serviceId", show.firstStationLogo)
            builder.setInternalProviderData(data.toString(0).toByteArray())
        }

        listing.startTime?.let { builder.setStartTimeUtcMillis(it) }
        listing.endTime?.let { builder.setEndTimeUtcMillis(it) }

        // Actually insert/update the row
        val values = builder.build().toContentValues()
        val uri: Uri
        // A programId whose row has gone falls through to insert, so callers should keep the
        // returned id rather than their own.
        if (programId != null && hasProgram(programId)) {
            val toUpdate = TvContractCompat.buildPreviewProgramUri(programId)
            context.contentResolver.update(toUpdate, values, "", emptyArray())
            uri = toUpdate
        } else {
            uri = context.contentResolver
                .insert(TvContractCompat.PreviewPrograms.CONTENT_URI, values)!!
        }
        // parseId reads the trailing numeric path segment of the row URI.
        return ContentUris.parseId(uri)
    }

    /**
     * Returns -1 and writes nothing when the spot has no deeplink or the router cannot resolve it.
     */
    fun upsertLinkProgram(
        channelId: Long,
        watchNextType: Int,
        programId: Long?,
        spot: SpotEntry
    ): Long {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Should not be called from the main thread" }

        val url = spot.deeplinkUrl ?: return -1
        val itemData = imageLoader.routeQuery(url, forceWatch = true) ?: return -1

        val builder = PreviewProgram.Builder()
            .setChannelId(channelId)
            .setType(watchNextType)
            .setIntentUri(Uri.parse("${context.getString(R.string.deeplink_url_scheme)}:/${spot.deeplinkUrl}#action=watch"))

        // Failures inside are logged and swallowed, so the row can still be written with only its
        // intent and poster.
        fillJalretoFields(builder, itemData)

        if (programId != null) {
            builder.setId(programId)
        }
        val media = findImageFromMedia(spot.images, Image.posterKeys)

        val imageUri = media?.buildUrl(600, 0)
        if (imageUri != null) {
            builder.setPosterArtUri(Uri.parse(imageUri))
        }


        // Actually insert/update the row
        val values = builder.build().toContentValues()
        val uri: Uri
        if (programId != null && hasProgram(programId)) {
            val toUpdate = TvContractCompat.buildPreviewProgramUri(programId)
            context.contentResolver.update(toUpdate, values, null, null)
            uri = toUpdate
        } else {
            uri = context.contentResolver
                .insert(TvContractCompat.PreviewPrograms.CONTENT_URI, values)!!
        }
        return ContentUris.parseId(uri)
    }

    /**
     * Resolves targetId to a media group, then picks an asset. For a "tv" group with no targetType
     * this is the group's first item; otherwise it is the item for targetType. Each load waits
     * with get(30000). Any throw is logged, and the builder keeps whatever was set before it,
     * without provider data.
     */
    fun fillJalretoFields(builder: PreviewProgram.Builder, item: DeeplinkItem) {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Should not be called from the main thread" }
        try {
            val id = item.targetId
            val mediaGroup = id?.let { seasonLoader.get().getMediaGroup(it).get(30000) } as DetailMedia?
            val mediaType = mediaGroup?.medium?.lowercase()
            val asset = (
                    if (mediaType == "tv" && item.targetType == null) seasonLoader.get().getMediaItemsByGroup(id!!).get(30000).firstOrNull()
                    else item.targetType?.let { type -> seasonLoader.get().getMediaItem(type).get(30000) }
                    ) as MediaItem?

            if (asset != null && mediaGroup != null) {
                // Series titling needs both objects: the group gives the show title and the asset
                // the episode.
                builder.setTitle(mediaGroup.title)
                builder.setEpisodeTitle(asset.title)
                asset.seriesEpisodeNumber?.toIntOrNull()?.let(builder::setEpisodeNumber)
                // The season comes from the series link whose id equals targetName; no match
                // leaves it unset.
                mediaGroup.seriesLinks?.firstOrNull { it.id == item.targetName }?.seriesNumber?.let(builder::setSeasonNumber)
            }

            if (asset != null) {
                // Seconds to milliseconds: 5400 s becomes 5,400,000 ms.
                builder.setDurationMillis(asset.durationInSeconds.times(1000).toInt())
                builder.setDescription(asset.description ?: asset.secondaryTitle)
                builder.setGenre(asset.categories?.getOrNull(0)?.title)
            } else if (mediaGroup != null) {
                mediaGroup.duration?.let { builder.setDurationMillis(it.toInt().times(1000).toInt()) }
                builder.setDescription(mediaGroup.description ?: mediaGroup.contentName)
                builder.setGenre(mediaGroup.categories?.getOrNull(0)?.title)
                builder.setTitle(mediaGroup.title)
            }
            val data = JSONObject()
            data.put("type", "jalreto")
            // org.json drops a key put with null, so a missing group id leaves "mediaGroupId"
            // absent and parseProgram reads it as an empty string.
            data.put("mediaGroupId", id ?: asset?.mediaGroupId)
            data.put("id", item.targetType ?: asset?.id)
            // "Series" only when the asset's medium is tv; a missing asset gives "Asset".
            data.put("assetType", if (asset?.medium?.lowercase() == "tv") "Series" else "Asset")
            data.putOpt("title", mediaGroup?.title ?: asset?.title)
            builder.setInternalProviderData(data.toString(0).toByteArray())
        } catch (error: Throwable) {
            LogFacade.error(error)
        }
    }

    companion object

}
