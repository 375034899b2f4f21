/*
 * Wraps RecordingsService calls in futures built by the inherited createRequest, covering quota,
 * planning, lookups and deletes of recordings. The summary response is cached in cachedSummary and
 * summaryTime, both read and reset under a lock on this repository, and resetCache runs when the
 * repository is cleared. The batch deletes start one request per recording and hand a shared
 * counter and a single result future to every success and failure callback. fetchListing first
 * loads settings and then passes them on to RecordingStateLoader.
 */
package app.recording2

import android.content.Context
import app.jalreto.SettingsCache
import app.channels.ChannelRepository
import app.drm.status.Listing
import app.model.recording.ImageUrls
import app.model.recording.Recording
import app.model.recording.RecordingSettings
import app.model.recording.RecordingStateList
import app.model.recording.RecordingsResponse
import app.model.recording.StorageQuota
import app.net.response.MiscUtils
import app.observable.Markers
import app.observable.ObservableFuture
import app.playback.thumbs.CachedRepository
import app.playback.thumbs.PlaybackController
import app.login.session.SessionManager
import com.elrodor.architecture.arch.ConcreteMutableObservableFuture
import com.ralrevex.horizongo.core.webservice.RecordingsService
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/**
 * Only service is public; the other collaborators are used by single methods, and context is
 * accepted but not stored.
 */
class RecordingsRepository(moshi: Moshi, context: Context, playbackController: PlaybackController,
val service: RecordingsService,
  private val listingsSource: SettingsCache,
  private val mediaGroups: ChannelRepository,
  private val networkMonitor: SessionManager) : CachedRepository(moshi, playbackController)
{
  companion object
  {
    // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
    private const val DAY_MILLIS = 86400000L
  }

  /**
   * Both fields are read and reset inside synchronized(this) in getSummary and resetCache; a
   * summaryTime of -1 marks the cache as never filled.
   */
  var cachedSummary : RecordingStateList? = null
  var summaryTime = -1L

  /**
   * The base state is cleared first, and then the summary cache is dropped.
   */
  override fun clear()
  {
    super.clear()
    resetCache()
  }

  fun getQuota(): ObservableFuture<StorageQuota>
  {
    val call = service.getQuota()
    return createRequest(StorageQuota::class.java, call, null, null)
  }

  fun fetchListing(id: String): ObservableFuture<ImageUrls?>
  {
    // Anonymous sessions get a future that already holds null, so no settings load and no request
    // is made.
    if (networkMonitor.isAnonymous) return ObservableFuture.of<ImageUrls?>(null)
    val future = ConcreteMutableObservableFuture<ImageUrls?>()

    this
      .listingsSource.getSettings()
      .onSuccess(RecordingStateLoader(this, future, id))
      .onFailure(ErrorForwarder(future))
      .observe(Markers.unbound())
    return future
  }

  fun countRecordings(podcastId: String, move: Boolean, type: Boolean): ObservableFuture<Pair<String, Int>>
  {
    // The delete action runs only after the listing lookup succeeds and receives its result.
    return fetchListing(podcastId).flatMap(DeleteRecordingAction(this, move, type))
  }

  fun getSummary(pool: Calendar): ObservableFuture<RecordingStateList>
  {
    synchronized(this) {
      // With summaryTime at -1 the difference is always above a day, so the cache is dropped; for
      // example, a value set 90,000,000 ms ago (more than 86,400,000) is also dropped and fetched
      // again.
      if (System.currentTimeMillis() - summaryTime > DAY_MILLIS)
      {
        cachedSummary = null
      }
        else
      {
        cachedSummary?.let { 
          return ObservableFuture.of(it)
        }     
      }
    }

    // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
    // threads; it writes UTC time with milliseconds and a literal Z.
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    dateTimeFormat.timeZone = TimeZone.getTimeZone("GMT")

    // The lock is no longer held at this point, so two callers that both miss the cache each send
    // their own request.
    return createRequest<RecordingStateList, RecordingStateList>(RecordingStateList::class.java, service.getRecordingsSummary(dateTimeFormat.format(pool.time)), null, null)
      .doOnSuccess(RecordingStateUpdater(this))
  }

  fun deleteRecordings(recording: List<Recording>, inSeconds: Boolean, clearList: Boolean): ObservableFuture<Pair<String, Int>>
  {
    // One counter starting at zero and one future are shared by the callbacks of every request
    // started in the loop below.
    val future = ConcreteMutableObservableFuture<Pair<String, Int>>()
    val left = Ref.IntRef()
    left.element = 0

    for (item in recording)
    {
      // The description decides the endpoint: "show" and "season" go to deletePlannedSerie, and
      // anything else deletes a single recording by id.
      when (item.description)
      {
        "show" ->
        {
          // A series falls back through title, thumbnailUrl, seriesId and channelName, and is
          // sent as an empty string when all four are null.
          val title = item.title?: item.thumbnailUrl?: item.seriesId?: item.channelName?: ""
          val subTitle = item.subtitle?: ""

          createRequest<Unit, Unit>(Unit::class.java, service.deletePlannedSerie(title, cancelScheduled = clearList, channelId = subTitle), null, null)
            .onSuccess(RecordingCompletionCounter(item, this, clearList, left, future, inSeconds))
            .onFailure(RecordingRetryCounter(item, this, clearList, left, future, inSeconds))
            .observe(Markers.unbound())
        }
        "season" ->
        {
          // For a season, the category is sent as the season id, and a null subtitle becomes an
          // empty channel id.
          val groupId = item.category
          val title = item.subtitle?: ""
          createRequest<Unit, Unit>(Unit::class.java, service.deletePlannedSerie(seasonId = groupId, cancelScheduled = clearList, channelId = title), null, null)
            .onSuccess(RecordingDoneCounter(item, this, clearList, left, future, inSeconds))
            .onFailure(RecordingTimeoutCounter(item, this, clearList, left, future, inSeconds))
            .observe(Markers.unbound())
        }
        else ->
        {
          // Plain recordings must carry a recording id, and inSeconds is passed straight to
          // deleteRecording.
          val id = item.requireRecordingId()

          createRequest<Unit, Unit>(Unit::class.java, service.deleteRecording(id, inSeconds), null, null)
            .onSuccess(RecordingStartCounter(item, this, clearList, left, future, inSeconds))
            .onFailure(RecordingStopCounter(item, this, clearList, left, future, inSeconds))
            .observe(Markers.unbound())
        }
      }
    }

    return future
  }

  fun removeRecordings(plannedRecordings: List<Recording>, recordedRecordings: List<Recording>): ObservableFuture<Pair<String, Int>>
  {
    val future = ConcreteMutableObservableFuture<Pair<String, Int>>()
    val leftIndex = Ref.IntRef()
    leftIndex.element = 0
    // From the planned list, only items in the "recorded" or "ongoing" state are deleted here,
    // each with the flag true.
    val filtered: Iterable<Recording> = plannedRecordings.filter{ it.recordingState == "recorded" || it.recordingState == "ongoing" }.toList()

    // The recordedRecordings are deleted, with the flag false, only when the planned list holds at
    // least one "planned" item; if it has none, they are left alone.
    val containsPlanned = plannedRecordings.firstOrNull{it.recordingState == "planned"} != null

    if (containsPlanned) for (recording in recordedRecordings)
    {
      val id = recording.requireRecordingId()

      createRequest<Unit, Unit>(Unit::class.java, service.deleteRecording(id, false), null, null)
        .onSuccess(RecordingCountPublisher(recording, this, leftIndex, future))
        .onFailure(RecordingErrorCountPublisher(recording, this, leftIndex, future))
        .observe(Markers.unbound())
    }

    for (recording in filtered)
    {
      val id = recording.requireRecordingId()

      createRequest<Unit, Unit>(Unit::class.java, service.deleteRecording(id, true), null, null)
        .onSuccess(RecordingSuccessCounter(recording, this, leftIndex, future))
        .onFailure(RecordingFailureCounter(recording, this, leftIndex, future))
        .observe(Markers.unbound())
    }

    return future
  }

  fun getRecordingsForChannel(recordingId: String, fold: Boolean? = null): ObservableFuture<Recording>
  {
    val call = service.getNetworkRecordings(fold, recordingId)

    // The response is parsed as RecordingsResponse and mapped to a single Recording by
    // MapRecordingState.
    return createRequest(RecordingsResponse::class.java, call, MapRecordingState(), null)
  }

  fun getRecordingsForSeason(kotlinVersion: String, extra: String, primaryServiceId: Boolean,
  maxTickets: String): ObservableFuture<RecordingsResponse>
  {
    // Arguments are passed in a different order from the parameters: maxTickets goes second and
    // extra third, with results sorted by start time ascending.
    val call = service.getRecordingsForSeason(kotlinVersion, maxTickets, extra, primaryServiceId, "startTime|ASC")

    return createRequest(RecordingsResponse::class.java, call, null, null)
  }

  fun getRecordingsForMediaGroup(group: String, computerName: Boolean, zId: String): ObservableFuture<RecordingsResponse>
  {
    val call = service.getNetworkRecordingsByMediaGroupIdForShow(computerName, zId, group)

    return createRequest(RecordingsResponse::class.java, call, null, null)
  }

  fun planRecording(id: String, startPadding: String, retryOnError: Boolean,
  qualifier: Long?): ObservableFuture<Unit>
  {
    val body: RecordingSettings = RecordingSettings(id, startPadding, retryOnError, qualifier)
    val call = service.planRecording(body)

    return createRequest(Unit::class.java, call, null, null)
  }

  fun getRecordingsByListing(zId: String): ObservableFuture<Recording>
  {
    val call = service.getNetworkRecordingsByListingId(zId)

    return createRequest(RecordingsResponse::class.java, call, MapRecordingStateToList(), null)
  }

  fun planListingRecording(channelIndex: Listing,
  index: Int): ObservableFuture<Unit>
  {
    // A listing without a media group id fails at once, and no channel lookup is made.
    val mediaId: String = channelIndex.mediaGroupId
      ?: return ObservableFuture.failed(IllegalArgumentException("Listing does not have a valid mediaGroupId"))

    // The service id comes from the first station schedule of the matched channel; cancelScheduled
    // is true only when index equals 1.
    return mediaGroups.findChannelByStationId( true, channelIndex.stationId).flatMap{
      it.stationSchedules?.firstOrNull()?.station?.serviceId?.let {
            createRequest(Unit::class.java, service.deletePlannedSerie(mediaId, cancelScheduled = index == 1, channelId = it), null, null)
        }?: ObservableFuture
              .failed(IllegalArgumentException("Listing does not have a valid station"))
          
    }
  }

  fun getRecordingsInRange(limit: Int, query: MutableMap<String, String>): ObservableFuture<RecordingsResponse>
  {
    // The range is built as 1 to limit, so a limit of 50 gives "1-50"; the default sort is newest
    // first, with adult and planned-only filtering off.
    MiscUtils.putIfAbsentNonNull(query, "range", "1-$limit")
    MiscUtils.putIfAbsentNonNull(query, "sort", "startTime|DESC")
    MiscUtils.putIfAbsentNonNull(query, "isAdult", "false")
    MiscUtils.putIfAbsentNonNull(query, "plannedOnly", "false")
    MiscUtils.removeNullValues(query)
    val call = service.getNetworkRecordings(query)

    return createRequest(RecordingsResponse::class.java, call, null, null)
  }

  fun getRecordings(defaultValue: String = "1-20", startDate: Boolean = false,
  endDate: Boolean = false): ObservableFuture<RecordingsResponse>
  {
    // The flags are passed as endDate first and startDate second; the default range "1-20" asks
    // for the first twenty items.
    val call = service.getNetworkRecordings(endDate, startDate, defaultValue, "startTime|DESC")

    return createRequest(RecordingsResponse::class.java, call, null, null)
  }

  fun resetCache()
  {
    // Setting the time back to -1 makes the next getSummary treat the cache as expired, even if
    // another call stored a summary in the meantime.
    synchronized(this) {
      cachedSummary = null
      summaryTime = -1L
    }
  }
}
