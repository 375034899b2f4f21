/*
 * Turns a scrub position into a thumbnail URL for display. loadUrl derives a base URL from the
 * thumbnail service settings and loads the cue lookup for a key. The lookup is stored through the
 * companion accessor. updateScrubPosition then joins the base with the lookup's path for that
 * position and publishes the result, or null, in urlHolder.
 */
package app.channels.lastwatched

import app.jalreto.SettingsCache
import app.lifecycle.LifecycleItem
import app.media.CueThumbnailLookup
import app.observable.Markers
import app.observable.ObservableFuture
import app.playback.thumbs.ThumbsPlaybackCache
import app.rating2.livedata.DistinctLiveData
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SubtitleLoader(private val subtitleRepository: SettingsCache, private val playbackSettings: ThumbsPlaybackCache) : LifecycleItem() {
    val urlHolder = DistinctLiveData<String>()
    private var subtitleRequest: ObservableFuture<*>? = null
    /**
     * Set inside the settings load; while it is null, updateScrubPosition publishes null.
     */
    private var currentUrl: String? = null
    private var scrubberDefinition: CueThumbnailLookup? = null
    /**
     * -1 means no position yet; updateScrubPosition never stores a negative value.
     */
    private var lastPosition = -1L

    override fun onDestroy() {
        subtitleRequest?.cancel()
        scrubberDefinition = null
        lastPosition = -1L
        super.onDestroy()
    }

    fun loadUrl(scrubberKey: String?) {
        subtitleRequest?.cancel()
        // Clears the shown thumbnail at once, so a frame for the previous key is not left showing
        // during the new load.
        urlHolder.set(null)
        scrubberKey?.let {
            subtitleRequest = subtitleRepository.getSettings()
                    .flatMap { scrubSubtitleSettings ->
                        // Derive the scrub thumbnail base URL and drop a trailing slash
                        currentUrl = scrubSubtitleSettings.dependencies?.thumbnailService?.url?.let { url ->
                            val normalized = if (url.startsWith("http")) {
                                // For http URLs, the encodedPath of url.toHttpUrlOrNull() is replaced with
                                // "/scrub"; the !! throws if toHttpUrlOrNull returns null.
                                val parts = url.toHttpUrlOrNull()!!
                                parts.newBuilder().encodedPath("/scrub").build().toString()
                            } else url
                            // Strips one trailing slash so joinPath adds the separator, e.g.
                            // "cdn/thumbs/" becomes "cdn/thumbs".
                            if (normalized.endsWith('/')) normalized.substring(0, normalized.length - 1) else normalized
                        }
                        // Without a base URL the thumbnail load is skipped and the chain completes
                        // with null.
                        if (currentUrl != null) playbackSettings.loadScrubberThumbs(scrubberKey) else ObservableFuture.just(null)
                    }.onSuccess(PageLoadedHandler(this)).onError(LoadErrorLogHandler(this)).observeOn(Markers.getSecond())
        }
    }

    fun updateScrubPosition(position: Long) {
        // A negative position hides the thumbnail and leaves lastPosition unchanged.
        if (position < 0) {
            urlHolder.set(null)
            return
        }
        lastPosition = position
        currentUrl?.let {
            // A URL is published only when the base URL and cue lookup are both loaded and the
            // lookup has a path for this position.
            scrubberDefinition?.getThumbnailUrlAt(position)?.let { nextUrl ->
                urlHolder.set(joinPath(it, nextUrl))
            } ?: run {
                urlHolder.set(null)
            }
        } ?: run {
            urlHolder.set(null)
        }
    }

    /**
     * Both "/a.jpg" and "a.jpg" under parent "cdn/thumbs" give "cdn/thumbs/a.jpg".
     */
    private fun joinPath(parent: String, child: String) = if (child.startsWith('/')) parent + child else "$parent/$child"

    companion object {
        // PageLoadedHandler reaches the loader's private state through these.
        @JvmStatic fun setScrubberDefinition(loader: SubtitleLoader, definition: CueThumbnailLookup?) {
            loader.scrubberDefinition = definition
        }

        @JvmStatic fun getLastPosition(loader: SubtitleLoader) = loader.lastPosition
    }
}
