/*
 * Pages recordings from RecordingsRepository into one list published through observable fields.
 * Requests name an inclusive range as "start-end" text, and result handlers get this view model
 * plus, through the companion accessors, its private paging state. saveState and restoreAndLoad
 * carry filter and position across recreation.
 */
package app.recording

import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.channels.list.RecordingPosterViewModel
import app.lifecycle.LifecycleItem
import app.model.recording.RecordingsResponse
import app.observable.ObservableFuture
import app.recording2.RecordingsRepository
import app.timesync.TimeProvider
import app.net.response.LifecycleUtils
import javax.inject.Inject
import kotlin.math.min

class RecordingsViewModel(private val context: Context) : LifecycleItem() {

  @Inject lateinit var repository: RecordingsRepository
  @Inject lateinit var session: TimeProvider

  private var pendingRequest: ObservableFuture<RecordingsResponse?>? = null

  /**
   * Set by restoreAndLoad; the next loadNextPage uses it once as the range end, then clears it.
   */
  private var lastLoadedEndIndex: Long? = null
  /**
   * Starts at 0, so loadMoreIfNeeded does nothing until resetPaging or other code raises it.
   */
  var totalCount: Long = 0

  /* state */
  private var refresh = false
  private var onLoaded: (() -> Unit)? = null

  /* live data */
  val recordingsLiveData = ObservableField<List<RecordingPosterViewModel>>()
  val countLiveData = ObservableField<Int>()
  val loadingLiveData = ObservableBoolean()
  val emptyLiveData = ObservableBoolean(false)
  val refreshingLiveData = ObservableBoolean(false)
  val filterLiveData = ObservableInt(0)

  private val recordings = ArrayList<RecordingPosterViewModel>()
  private var startIndex = 1L

  init {
    (context.applicationContext as BaseApplication)
      .appComponent
      .inject(this)
  }

  fun clearRecordings() {
    pendingRequest?.cancel()
    recordings.clear()
    recordingsLiveData.set(recordings)
    resetPaging()
  }

  fun resetPaging() {
    startIndex = 1
    totalCount = Int.MAX_VALUE.toLong()
  }

  /**
   * Returns true only when the filter changes, and does not reload. Filter 1 becomes the
   * repository's boolean flag.
   */
  fun setFilter(filter: Int): Boolean {
    if (filterLiveData.get() != filter) {
      refreshingLiveData.set(false)
      filterLiveData.set(filter)
      return true
    }
    return false
  }

  /**
   * Restores the filter and end index and stores loaded, but requests nothing itself. Only a saved
   * value above 0 takes effect, so a bundle without the key leaves paging alone.
   * ClearCallbackAction runs when lifecycleOwner stops.
   */
  fun restoreAndLoad(
    lifecycleOwner: LifecycleOwner,
    state: Bundle,
    loaded: () -> Unit
  ) {
    val filter = state.getInt("filter")
    filterLiveData.set(filter)
    val lastLoadedEndIndex = state.getLong("lastLoadedEndIndex", -1L)
    if (lastLoadedEndIndex > 0L) {
      resetPaging()
      this.lastLoadedEndIndex = lastLoadedEndIndex
    }
    onLoaded = loaded
    LifecycleUtils.observeStop(lifecycleOwner.lifecycle, ClearCallbackAction(this))
  }

  /**
   * Asks for "0-startIndex" with replace true; reloadFirstPage is identical.
   */
  fun loadFirstPage(lifecycleOwner: LifecycleOwner) {
    val paging = "0-$startIndex"
    fetchRecordings(
      lifecycleOwner, paging, true
    )
  }

  fun reloadFirstPage(lifecycleOwner: LifecycleOwner) {
    val paging = "0-$startIndex"
    fetchRecordings(
      lifecycleOwner, paging, true
    )
  }

  fun loadNextPage(lifecycleOwner: LifecycleOwner) {
    // Example: after resetPaging, startIndex 1 gives min(Int.MAX_VALUE, 18) = 18, so the range is
    // "1-18"; totalCount 25 with startIndex 19 caps the end at 25. After restoring 37, the first
    // call asks for "1-37".
    val endIndex = lastLoadedEndIndex ?: min(totalCount, startIndex + PAGE_SIZE - 1)
    lastLoadedEndIndex = null
    pendingRequest?.cancel()
    loadingLiveData.set(true)
    val range = "$startIndex-$endIndex"
    fetchRecordings(
      lifecycleOwner, range, false
    )
  }

  /**
   * Skips when any recordings are shown. The reload value stays in refresh and goes with every
   * later fetch until the next call here.
   */
  fun refreshIfEmpty(lifecycleOwner: LifecycleOwner, reload: Boolean) {
    val currentList = recordingsLiveData.get()
    if (!currentList.isNullOrEmpty()) {
      return
    }
    refresh = reload
    loadingLiveData.set(true)
    clearRecordings()
    loadNextPage(lifecycleOwner)
  }

  fun loadMoreIfNeeded(lifecycleOwner: LifecycleOwner) {
    // Example: totalCount 25 and startIndex 26 send no request.
    if (startIndex > totalCount) {
      return
    }
    loadNextPage(lifecycleOwner)
  }

  fun fetchRecordings(
    lifecycleOwner: LifecycleOwner, range: String, replace: Boolean
  ) {
    pendingRequest =
      repository.getRecordings(range, filterLiveData.get() == 1, refresh)
        .onSuccess(RecordingsLoadedHandler(this, replace))
        .onError(ErrorDialogHandler(this))
        .subscribe(lifecycleOwner)
  }

  fun saveState(state: Bundle): Bundle {
    state.putInt("filter", filterLiveData.get())
    // Saves startIndex under the lastLoadedEndIndex key, so after a restore the first loadNextPage
    // range ends there.
    state.putLong("lastLoadedEndIndex", startIndex)
    return state
  }

  /**
   * The accessors let code outside the class read and change private paging state, the list and
   * onLoaded.
   */
  companion object {
    private const val PAGE_SIZE = 18

    @JvmStatic fun getContext(viewModel: RecordingsViewModel) = viewModel.context
    @JvmStatic fun getRecordings(viewModel: RecordingsViewModel) = viewModel.recordings
    @JvmStatic fun getStartIndex(viewModel: RecordingsViewModel) = viewModel.startIndex
    @JvmStatic fun setStartIndex(viewModel: RecordingsViewModel, startIndex: Long) { viewModel.startIndex = startIndex }
    @JvmStatic fun getOnLoaded(viewModel: RecordingsViewModel) = viewModel.onLoaded
    @JvmStatic fun setOnLoaded(viewModel: RecordingsViewModel, onLoaded: (() -> Unit)?) { viewModel.onLoaded = onLoaded }
  }
}
