/*
 * Runs video lookups for a frequency video screen: a text query, a channel video feed, and a
 * future that yields a query string. Each entry point first calls navigator.onCleared and then
 * starts a repository request that is observed on the given lifecycle owner. Success and error go
 * to callback objects in this package, and those callbacks reach back into this model through the
 * companion accessors. The search and the feed each keep their own pending handle, so a new call
 * cancels only the earlier call of the same kind.
 */
package app.detail.actions

import app.base2.BaseApplication
import app.channel.ChannelRepository
import app.frequency.video.player.RelatedVideosViewModel
import app.lifecycle.LifecycleItem
import androidx.lifecycle.LifecycleOwner
import com.ralrevex.horizongo.core.activity.frequency.FrequencyVideoActivity
import app.observable.ObservableFuture

class VideoSearchViewModel(
        private val activity: FrequencyVideoActivity,
        private val navigator: SelectionListener) : LifecycleItem() {

    private var pendingSearchCall : ObservableFuture<*>? = null
    private var pendingQueryCall : ObservableFuture<*>? = null
    private val repository: ChannelRepository = (activity.applicationContext as BaseApplication).appComponent.repository

    var query: String? = null
        private set

    fun searchWithCallback(lifecycleOwner: LifecycleOwner, videoId: String, onResult: ((String) -> Unit)?) {
        navigator.onCleared()
        pendingQueryCall?.cancel()
        // Requests the channel video path for videoId, using an image size taken from the activity
        // and the fixed value 18. The callback receives the result together with onResult and
        // videoId.
        pendingQueryCall = repository.getVideoFeed(repository.channelVideosPath(videoId), RelatedVideosViewModel.companion.getImageSize(activity), null, 18)
                .onSuccess(ChannelFetchCallback(this, lifecycleOwner, onResult, videoId))
                .onError(ErrorScreenLauncher(this))
                .observe(lifecycleOwner)
    }

    fun setQuery(lifecycleOwner: LifecycleOwner, query: String) {
        this.navigator.onCleared()
        // The query is stored before the request starts, so reload can repeat it even if this
        // request fails.
        this.query = query

        pendingSearchCall?.cancel()
        pendingSearchCall = repository.getVideo(query)
            .onSuccess(SelectionForwarder(this))
            .onError(ErrorScreenStarter(this))
            .observe(lifecycleOwner)
    }

    /**
     * The retry after an error screen: runs the last query again, if there was one.
     */
    fun reload() {
        query?.let { setQuery(activity.contentScope, it) }
    }

    fun handleSearchResult(lifecycleOwner: LifecycleOwner, locator : ObservableFuture<String>, onError: (() -> Unit)?) {
        this.navigator.onCleared()
        // No pending handle is kept for locator. Its string goes to QueryForwarder together with
        // the lifecycle owner.
        locator.onSuccess(QueryForwarder(this, lifecycleOwner))
                .onError(ErrorCallbackHandler(onError))
                .observe(lifecycleOwner)
    }

    companion object {
        // Entry points of the Java callbacks in this package.
        @JvmStatic fun getActivity(viewModel: VideoSearchViewModel) = viewModel.activity
        @JvmStatic fun getRepository(viewModel: VideoSearchViewModel) = viewModel.repository
        @JvmStatic fun getNavigator(viewModel: VideoSearchViewModel) = viewModel.navigator
    }
}
