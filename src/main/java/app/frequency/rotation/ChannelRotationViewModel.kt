/*
 * Loads background images for a channel and moves an index through them every ten seconds using a
 * Handler. loadChannels registers a stop hook that cancels the request and the rotation, then
 * clears any queued steps and starts the request. applyResponse fills channels with each entry's
 * background image, or with a single default image when there are none. scheduleRotation starts
 * the cycle, and every advanceIndex step posts the next one, so the loop runs until stopRotation
 * is called.
 */
package app.frequency.rotation

import android.content.Context
import android.os.Handler
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.jalreto.JalretoRepository
import app.base2.BaseApplication
import app.cache.spot.Spot
import app.image.ImageUrl
import app.image.findImageFromMedia
import app.lifecycle.LifecycleItem
import app.net.response.LifecycleUtils
import app.observable.ObservableFuture
import service.api.SettingsServiceProvider
import app.guide.model.Image
import javax.inject.Inject
import kotlin.math.max

class ChannelRotationViewModel(context: Context, private val channelId: String) : LifecycleItem() {

    @Inject lateinit var logger: SettingsServiceProvider
    @Inject lateinit var repository: JalretoRepository

    private var pendingRequest: ObservableFuture<*>? = null

    val channels = ObservableField<List<ImageUrl>>()
    val index = ObservableField<Int>()
    private val handler = Handler()

    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    fun cancelPending() {
        pendingRequest?.cancel()
    }

    fun advanceIndex() {
        // With no images the step returns without posting again, which ends the loop.
        val size = channels.get()?.size ?: 0

        if (size == 0) {
            return
        }

        val currentIndex = index.get() ?: 0
        val channelCount = max(1, channels.get()?.size ?: 1)

        // Example: at index 2 with 3 images, the next index is 0. The max(1, …) keeps the divisor
        // above zero.
        this.index.set((currentIndex + 1) % channelCount)
        handler.postDelayed({ advanceIndex() }, ROTATION_DELAY)
    }

    fun scheduleRotation() {
        handler.postDelayed({ advanceIndex() }, ROTATION_DELAY)
    }

    fun stopRotation() {
        handler.removeCallbacksAndMessages(null)
    }

    fun loadChannels(lifecycleOwner: LifecycleOwner) {
        LifecycleUtils.observeStop(lifecycleOwner.lifecycle) {
            cancelPending()
            stopRotation()
        }

        cancelPending()
        // Drops queued steps so that a loop from an earlier load does not keep running.
        handler.removeCallbacksAndMessages(null)
        pendingRequest = repository.loadJalreTo(channelId)
                .onSuccess(JalretoCallback(this))
                .onError(ErrorLogger(this))
                .observe(lifecycleOwner)
    }

    fun applyResponse(data: Spot) {
        val response = data.entries
        val images = ArrayList<ImageUrl>()

        response.forEach { i ->
            val cachedImage = findImageFromMedia(i.images, Image.backgroundKeys)

            if (cachedImage != null) {
                images.add(cachedImage)
            }
        }

        // Any image whose URL is not yet resolved is resolved through logger before it is
        // published.
        images.forEach { image ->
            if (!image.hasResolvedUrl) {
                image.resolveUrl(logger)
            }
        }

        if (images.isEmpty()) {
            // Prefers the 16x9 default and falls back to the plain default.
            val url = data.defaultBackground16x9 ?: data.defaultBackground ?: data.defaultBackground

            if (url != null) {
                val image = ImageUrl(url, false, 0)
                if (!image.hasResolvedUrl) {
                    image.resolveUrl(logger)
                }

                // The single fallback image is published with index set back to 0.
                channels.set(listOf(image))
                index.set(0)
            }
        } else {
            channels.set(images)
        }
    }

    companion object {
        // Delay between two rotation steps, in milliseconds
        private const val ROTATION_DELAY = 10000L
    }
}
