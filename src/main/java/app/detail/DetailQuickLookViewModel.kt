/*
 * Holds the observable fields that a quick-look detail panel binds to. The fields are filled from
 * one of four sources: a media item, a guide listing, a listing with an asynchronous channel
 * lookup, or a program item. Each bind method cancels or replaces the pending load, fills or
 * resets the fields and sets the entitlement flag through postResult. It then runs the polling
 * runnable, which rebuilds the summary line and reschedules itself every five minutes on the main
 * looper. A lifecycle stop callback registered at construction calls onDestroy, which sets the
 * cleared flag, cancels the futures and drops queued ticks.
 */
package app.detail

import app.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableLong
import androidx.lifecycle.LifecycleOwner
import app.jalreto.SettingsCache
import app.base2.BaseApplication
import app.channels.ChannelRepository
import app.drm.status.Listing
import app.entitlement2.EntitlementChecker
import app.epg.channels.ui.ProgramItem
import app.guide.model.Image
import app.guide.model.Station
import app.image.CatalogItem
import app.image.CategorySummary
import app.image.ImageUrl
import app.image.MediaItem
import app.image.findImageFromMedia
import app.lifecycle.LifecycleItem
import app.login.session.SessionManager
import app.model.recording.ImageUrls
import app.net.response.LifecycleUtils
import app.observable.ObservableFuture
import app.rating2.livedata.DistinctLiveData
import app.recording.labels.RecordingLabels
import app.settings.model.Settings
import app.settings.model.StationExclusion
import app.timesync.TimeProvider
import app.ui.datetime.TimeFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DetailQuickLookViewModel(val context: Context, lifecycleOwner: LifecycleOwner) : LifecycleItem() {
  @Inject lateinit var repository: ChannelRepository
  @Inject lateinit var preferences: SessionManager
  @Inject lateinit var timeFormatter: TimeProvider
  @Inject lateinit var dataSource: SettingsCache

  /**
   * Station logo image; it is null for media items, and loadData clears it while its lookup is
   * pending.
   */
  val eventData: ObservableField<ImageUrl?> = DistinctLiveData()
  val titleData = ObservableField<String?>()
  /**
   * Result of timeFormatter.isWithinRange for the item's start and end; bindDetails always sets it
   * false.
   */
  val dateData = ObservableBoolean()
  /**
   * Recording status icon resource, or null when no recording exists or the source is a media or
   * program item.
   */
  val stateData = ObservableField<Int?>()
  val resultData = ObservableBoolean()
  val startTime = ObservableLong()
  val endTime = ObservableLong()
  /**
   * Whole minutes, truncated by toMinutes.
   */
  val durationMinutes = ObservableLong()
  val locationData = ObservableField<String?>()
  val tagsData = ObservableField<List<String>?>()
  val descriptionData = ObservableField<String?>()
  /**
   * Derived text that only buildSummary writes, from the current time, duration, location and tag
   * fields.
   */
  val summaryData = ObservableField<String?>()

  private val handler = Handler(Looper.getMainLooper())
  private val updateRunnable = PollingRunnable(this)

  /**
   * Once true, the polling runnable neither rebuilds the summary nor reschedules itself.
   */
  private var isCleared: Boolean = false
  /**
   * The only future assigned in this class; every bind method cancels it, bindEntryWithOwner doing
   * so through loadData.
   */
  internal var pendingLoad: ObservableFuture<*>? = null
  internal var pendingTask: ObservableFuture<*>? = null

  init {
    // Fills the lateinit fields during construction, before any bind method reads them; the cast
    // requires the application context to be a BaseApplication.
    with(context.applicationContext as BaseApplication) {
      appComponent.inject(this@DetailQuickLookViewModel)
    }

    LifecycleUtils.observeStop(lifecycleOwner.lifecycle, ReloadCallback(this))
  }

  /**
   * Stops the view model when its lifecycle stops, which cancels the loads and the pending ticks.
   */
  internal class ReloadCallback(val viewModel: DetailQuickLookViewModel) : () -> Unit {
    override fun invoke() {
      viewModel.onDestroy()
    }
  }

  override fun onPause() {
    super.onPause()

    // With the flag false again, the next run of the polling runnable rebuilds the summary and
    // schedules ticks.
    isCleared = false
  }

  override fun onDestroy() {
    super.onDestroy()

    isCleared = true

    pendingLoad?.cancel()
    pendingTask?.cancel()

    // A null token removes every queued callback and message on this handler, including the
    // pending tick.
    handler.removeCallbacksAndMessages(null)
  }

  /**
   * Reads the fields at call time, so each bind method runs the polling runnable only after it has
   * set them.
   */
  private fun buildSummary() {
    summaryData.set(buildDetailText(startTime.get(), endTime.get(), durationMinutes.get(), locationData.get(),
        tagsData.get()).toString())
  }

  fun bindDetails(item: MediaItem) {
    // Cancelling stops a late lookup result from overwriting the logo and title that are reset
    // below.
    pendingLoad?.cancel()

    eventData.set(null)
    titleData.set(null)
    dateData.set(false)
    resultData.set(false)
    startTime.set(0L)
    endTime.set(0L)
    // For example, a duration of 5400.0 seconds gives 90 minutes, and a null duration gives 0.
    durationMinutes.set(helper.toMinutes(item.duration))
    locationData.set(item.year)
    tagsData.set(helper.extractNames(item.categories))
    descriptionData.set(item.parentalRating)
    stateData.set(null)

    updateRunnable.run()
  }

  fun bindEntry(listing: Listing, station: Station?, epgStation: Station?,
                recording: ImageUrls?, exists: Boolean,
                settings: Settings?, stationExclusionList: List<StationExclusion>?) {
    pendingLoad?.cancel()
    dateData.set(timeFormatter.isWithinRange(listing.startTime, listing.endTime))
    // A missing time becomes 0, which buildDetailText treats as absent, so the date-time part is
    // skipped.
    startTime.set(listing.startTime ?: 0L)
    endTime.set(listing.endTime ?: 0L)
    durationMinutes.set(helper.toMinutes(listing.durationSeconds))
    locationData.set(listing.program?.year)
    tagsData.set(helper.extractNames(listing.program?.categories))
    descriptionData.set(listing.program?.parentalRating)
    // The icon is chosen from the recording's thumbnailUrl, but only when exists is true.
    stateData.set(if (!exists) null else RecordingLabels.iconResForStatus(recording?.thumbnailUrl))

    eventData.set(station?.images?.let { findImageFromMedia(it, Image.logoKeys) })
    titleData.set(station?.title)

    // A null or false result both leave the item marked as not entitled.
    postResult(EntitlementChecker.INSTANCE.isEntitledForListing(listing, epgStation, preferences.session,
        preferences.profile, settings, stationExclusionList))

    updateRunnable.run()
  }

  fun bindEntryWithOwner(lifecycleOwner: LifecycleOwner, listing: Listing,
                         recording: ImageUrls?, exists: Boolean,
                         settings: Settings, stationExclusionList: List<StationExclusion>) {
    // Passes null for the guide station, unlike bindEntry.
    postResult(EntitlementChecker.INSTANCE.isEntitledForListing(listing, null, preferences.session,
        preferences.profile, settings, stationExclusionList))

    dateData.set(timeFormatter.isWithinRange(listing.startTime, listing.endTime))
    startTime.set(listing.startTime ?: 0L)
    endTime.set(listing.endTime ?: 0L)
    durationMinutes.set(helper.toMinutes(listing.durationSeconds))
    locationData.set(listing.program?.year)
    tagsData.set(helper.extractNames(listing.program?.categories))
    descriptionData.set(listing.program?.parentalRating)
    stateData.set(if (!exists) null else RecordingLabels.iconResForStatus(recording?.thumbnailUrl))

    // The logo and title come only from this asynchronous load.
    loadData(lifecycleOwner, listing)

    updateRunnable.run()
  }

  fun bindEvent(programItem: ProgramItem, settings: Settings?, stationExclusionList: List<StationExclusion>?) {
    pendingLoad?.cancel()
    val content = programItem.channel
    // Only the first schedule's station supplies the logo, title and entitlement check; an empty
    // or null list gives null.
    val station = content?.stationSchedules?.getOrNull(0)?.station

    postResult(EntitlementChecker.INSTANCE.isEntitledForProgram(programItem, station, preferences.session,
        preferences.profile, settings, stationExclusionList, null))

    eventData.set(station?.images?.let { findImageFromMedia(it, Image.logoKeys) })

    titleData.set(station?.title)

    dateData.set(timeFormatter.isWithinRange(programItem.start, programItem.end))

    locationData.set(null)
    tagsData.set(null)
    descriptionData.set(null)
    stateData.set(null)

    // Placeholder events without guide data show no times
    if (programItem.title.startsWith("<<NO_INFO>>_\$]")) {
      startTime.set(0L)
      endTime.set(0L)
      durationMinutes.set(0L)
    } else {
      startTime.set(programItem.start)
      endTime.set(programItem.end)
      // For example, a start of 1,000,000 ms and an end of 4,600,000 ms give 3600.0 seconds, which
      // is 60 minutes.
      durationMinutes.set(helper.toMinutes((programItem.end - programItem.start) / 1000.0))
    }

    updateRunnable.run()
  }

  companion object helper {
    // Entry point for AvailabilityResultHandler.
    @JvmStatic fun forwardResult(viewModel: DetailQuickLookViewModel, entitlement: Boolean?) = viewModel.postResult(entitlement)

    private fun extractNames(categories: List<CategorySummary>?): List<String>? {
      return categories?.mapNotNull { it.title }
    }

    private fun toMinutes(seconds: Double?): Long {
      // For example, 150.0 seconds gives 2.5, which truncates to 2 minutes.
      return ((seconds ?: 0.0) / TimeUnit.MINUTES.toSeconds(1)).toLong()
    }
  }

  /**
   * Rebuilds the summary text and ticks again in five minutes, unless the view model has been
   * stopped.
   */
  internal class PollingRunnable(val viewModel: DetailQuickLookViewModel) : Runnable {
    override fun run() {
      // After onDestroy this does nothing, so no further ticks are scheduled.
      if (!viewModel.isCleared) {
        viewModel.buildSummary()
        // One tick stays queued at most, so the relative date text stays current.
        viewModel.handler.removeCallbacks(this)
        // Five minutes is 300,000 ms.
        viewModel.handler.postDelayed(this, TimeUnit.MINUTES.toMillis(5))
      }
    }
  }

  fun buildDetailText(startTime: Long?, endTime: Long?, durationMinutes: Long?,
                      locationData: String?, tagsData: List<String>?): CharSequence {
    val info = ArrayList<CharSequence>()

    // Both times must be non-null and non-zero; otherwise the entry gets no date-time part at all.
    if (startTime != null && startTime != 0L && endTime != null && endTime != 0L) {
      val calendar = timeFormatter.calendarAt(startTime)

      val dateText = TimeFormatter.formatRelativeDateTime(context.resources, calendar, timeFormatter, true)
      // The same calendar is moved to the end time
      calendar.timeInMillis = endTime
      val timeText = TimeFormatter.formatTimeOfDay(calendar)
      info.add("$dateText - $timeText")
    }

    // A zero duration, as set for placeholder program items, is left out.
    if (durationMinutes != null && durationMinutes > 0L) {
      info.add("$durationMinutes ${context.getString(R.string.detail_label_duration_minutes)}")
    }

    // Receives the year field from the bind methods and is added as it is.
    if (locationData != null) {
      info.add(locationData)
    }

    if (tagsData != null) {
      info.addAll(tagsData)
    }

    // For example, the parts "D - T", "90 min", "X" and "Drama" become "D - T • 90 min • X •
    // Drama"; if no parts were added, the result is an empty string.
    return info.joinToString(" \u2022 ")
  }

  /**
   * A null name gives null without a lookup; otherwise the resource id comes from
   * CatalogItem.COMPANION.getAgeRatingIcon.
   */
  fun loadIcon(name: String?): Drawable? {
    if (name == null) {
      return null
    }

    val resId = CatalogItem.COMPANION.getAgeRatingIcon(name)

    return context.getDrawable(resId)
  }

  /**
   * Marks the item as entitled only for an explicit true result.
   */
  private fun postResult(entitlement: Boolean?) {
    resultData.set(entitlement == true)
  }

  /**
   * Loads settings, exclusions and channel data for the listing, replacing any pending load.
   */
  private fun loadData(lifecycleOwner: LifecycleOwner, program: Listing) {
    pendingLoad?.cancel()

    eventData.set(null)
    titleData.set(null)

    // Looks up the channel twice by station id, once with the flag set to the negation of
    // isAnonymous and once with false. The combined result goes to AvailabilityResultHandler and
    // any failure goes to ErrorSink. Binding to the owner ties the load to that lifecycle.
    pendingLoad = ObservableFuture
        .combine(dataSource.getSettings(), dataSource.getChannelExclusions(),
            repository.findChannelByStationId(!preferences.isAnonymous, program.stationId),
            repository.findChannelByStationId(false, program.stationId))
        .onSuccess(AvailabilityResultHandler(this, program))
        .onError(ErrorSink(this))
        .bindTo(lifecycleOwner)
  }
}
