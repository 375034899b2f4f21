/*
 * Shows a recently watched card whose child views are driven through RecentlyWatchedBinding by a
 * WatchingViewModel. When the card becomes visible, it switches the binding to its watched state,
 * evicts the cached picture, loads it afresh and schedules repeated reloads. When the card is
 * hidden or stopped, those reloads are cancelled.
 */
package com.ralrevex.horizongo.core.view.component.livetv

import android.content.Context
import android.util.AttributeSet
import androidx.databinding.DataBindingUtil
import com.squareup.picasso.Picasso
import app.base2.BaseApplication
import app.ui.binding.RecentlyWatchedBinding
import app.guide.model.Station
import app.net.response.ViewUtils
import app.livetv.card.WatchingViewModel
import app.ticker.TickScheduler
import com.ralrevex.horizongo.core.view.component.BorderedFrameLayout
import app.recycler.VisibilityListener
import app.image2.ImageLoader

class RecentlyWatchedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BorderedFrameLayout(context, attrs, defStyleAttr),
    VisibilityListener {

    /**
     * Assigned only in bind(), so calling onVisibilityChanged or setStation before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: RecentlyWatchedBinding
    private var viewModel: WatchingViewModel? = null
    private val eventBus: TickScheduler
    private val job: Picasso

    init {
        setClipChildren(false)
        setClipToPadding(false)
        setClipToOutline(false)
        this.eventBus = (context.applicationContext as BaseApplication).appComponent.tickScheduler
        this.job = Picasso.get()
    }

    override fun stop() {
        super.stop()
        eventBus.cancelAll(this)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Returns when the new value already equals highlight, so repeated notifications neither
        // reload the picture nor add another timer.
        if (visible == highlight) {
            return
        }
        binding.setWatched(visible)
        binding.executePendingBindings()
        if (visible) {
            val programGroup = viewModel?.programGroup
            programGroup?.also {
                // Evicts Picasso's cache entry under the key built by ViewUtils.formatViewSize, so
                // the load below fetches the picture again instead of reusing the cached one.
                job.invalidate(ViewUtils.formatViewSize(binding.imageView, it, 0))
            }
            ImageLoader.loadImage(binding.imageView, programGroup, -1)
            // Reload the picture every 10 seconds while the card is shown
            eventBus.schedule(this, 10000) {
                ImageLoader.loadImage(binding.imageView, viewModel?.programGroup, -1)
            }
        } else {
            // Hiding the card cancels the timer; stop() cancels it as well.
            eventBus.cancelAll(this)
        }
        super.onVisibilityChanged(visible)
        invalidate()
    }

    fun setStation(station: Station) {
        viewModel?.bindDetails(station)
        binding.executePendingBindings()
    }

    /**
     * Must run before any other method; the !! throws if DataBindingUtil.bind returns null for
     * this view.
     */
    fun bind(viewModel: WatchingViewModel) {
        binding = DataBindingUtil.bind(this)!!
        binding.setProgramState(viewModel)
        this.viewModel = viewModel
        binding.executePendingBindings()
    }

    private companion object
}
