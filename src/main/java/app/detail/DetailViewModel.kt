/*
 * Shared base for the detail presenters that the activity presenter builds. It holds injected
 * repositories, loading and listing state, and an observable flag shared with the header view
 * model. Subclasses supply refresh, loadDetail and the intent builders. Injection happens only in
 * attachTo, so injected fields must not be used before it. Pause and destroy are forwarded to the
 * header view model.
 */
package app.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.events.WatchlistEvents
import app.bookmark.Bookmark
import app.channel.ChannelRepository
import app.lifecycle2.ActivityTracker
import app.content.mapping.MediaRepository
import app.login.session.SessionManager
import app.lifecycle.LifecycleItem
import app.observable.ObservableFuture
import app.recommendation.RecommendationRepository
import app.watchlist2.WatchlistApi
import app.bookmarks.BookmarkSource
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import javax.inject.Inject

abstract class DetailViewModel(
    val lifecycleOwner: DetailHeaderViewModel,
    val owner: DetailsViewModel
) : LifecycleItem() {

    @Inject
    lateinit var epgRepository: SessionManager
    @Inject
    lateinit var mediaRepository: RecommendationRepository
    @Inject
    lateinit var tracker: BookmarkSource
    @Inject
    lateinit var resourceHelper: WatchlistApi
    @Inject
    lateinit var configProvider: ActivityTracker
    @Inject
    lateinit var analytics: WatchlistEvents
    @Inject
    lateinit var playerRepository: MediaRepository
    @Inject
    lateinit var contentRepository: ChannelRepository

    /**
     * Given to the header as primaryFlag at init. stopAndClear sets it false, and the activity
     * presenter registers its callback on it.
     */
    val disposables = ObservableBoolean()

    var loading: Boolean = false

    var mediaId: String? = null
    var hasListings: Boolean = false
    var listings: List<Bookmark>? = null
    var pendingSignal: ObservableFuture<Unit>? = null
    var pendingAction: ObservableFuture<*>? = null

    /**
     * Runs before attachTo, so it may only use constructor arguments.
     */
    init {
        lifecycleOwner.primaryFlag = disposables
    }

    /**
     * Stores the flag first so the subclass's refresh sees the new value.
     */
    fun setLoadingAndRefresh(loading: Boolean) {
        this.loading = loading
        refresh()
    }

    abstract fun refresh()

    /**
     * Result goes to a titlecard handler and errors to an ignoring handler. Without attachTo
     * first, playerRepository is uninitialized and access throws
     * UninitializedPropertyAccessException.
     */
    fun loadMedia(lifecycle: LifecycleOwner, mediaId: String) {
        playerRepository.getMediaGroup(mediaId)
            .onSuccess(TitlecardTracker(this, mediaId))
            .onError(IgnoreErrorHandler(this))
            .bindTo(lifecycle)
    }

    abstract fun loadDetail(lifecycle: LifecycleOwner)

    /**
     * By default the bundle is returned unchanged; subclasses may add state.
     */
    open fun saveState(bundle: Bundle): Bundle {
        return bundle
    }

    abstract fun createPlayerIntent(context: Context, resumePlay: Boolean): Intent

    fun observePending(pendingSignal: ObservableFuture<*>) {}

    abstract fun createLinearIntent(context: Context): Intent

    abstract fun createVodIntent(context: Context, resumePlay: Boolean): Intent

    open fun prepareIntent(context: Context, lifecycle: LifecycleOwner, callback: (Intent) -> Unit) {}

    override fun onPause() {
        super.onPause()
        lifecycleOwner.onPause()
    }

    /**
     * By default, resuming clears the header and the flag through stopAndClear.
     */
    open fun onResume(lifecycle: LifecycleOwner) {
        stopAndClear()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleOwner.onDestroy()
    }

    /**
     * Calls the header's onDestroy without destroying this object, then clears the shared flag.
     * That notifies registered callbacks only if the flag was true.
     */
    fun stopAndClear() {
        lifecycleOwner.onDestroy()
        disposables.set(false)
    }

    /**
     * The application context must be BaseApplication, or this cast throws
     * ClassCastException.
     */
    open fun attachTo(context: Context) {
        (context.applicationContext as BaseApplication)
                .appComponent.inject(this)
    }
}
