/*
 * Builds a vertical channel list inside a container when onHide runs and removes it when onShow
 * runs. onHide requests the channel feed; on success bindItems stores the channels and attaches a
 * SelectableAdapter that highlights selectedId. selectNext, selectPrevious and selectItem update
 * selectedItem and restart a 700 ms PresenterRunnable on the shared handler. playSelected asks
 * playerController to play selectedItem only when its id differs from selectedId, then records
 * that id.
 */
package app.player.channel

import app.R
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseApplication
import app.base2.BindingIds
import app.base2.ResourceIds
import app.analytics.events.ErrorEvents
import app.channels.ChannelRepository
import app.login.session.SessionManager
import app.ui.binding.DataBindingBase
import app.guide.model.Channel
import app.guide.model.ChannelGuide
import app.breadcrumb.OverlayVisibilityListener
import app.ui.selector.SelectableAdapter
import app.recycler.EdgeOffsetDecoration
import com.ralrevex.horizongo.core.view.component.recycler.FadingVerticalLinearLayoutManager
import javax.inject.Inject
import app.observable.Markers
import app.observable.ObservableFuture

class HardZapPanel(context: Context,
                   private val playerController: PlayerEventListener) : OverlayVisibilityListener {

    @Inject
    lateinit var repository: ChannelRepository
    @Inject
    lateinit var navigator: ErrorEvents
    @Inject
    lateinit var settings: SessionManager
    private var subscription: ObservableFuture<ChannelGuide>? = null
    private var rootView: View? = null
    private var selectedItem: Channel? = null
    private var items: List<Channel>? = null
    private var adapter: SelectableAdapter<DataBindingBase>? = null
    /**
     * Empty until setSelectedId or playSelected assigns it; used as the fallback position when
     * selectedItem is null.
     */
    private var selectedId: String = ""
    private val handler: Handler = Handler()

    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    override fun onHide(container: ViewGroup) {
        subscription?.cancel()

        val view = LayoutInflater.from(container.context).inflate(R.layout.layout_hard_zap, container, false)
        // Row height in pixels is 72 dp times density, e.g. 216 px at density 3, and the layout
        // manager, decoration and adapter all share it.
        val itemHeight = view.resources.displayMetrics.density * 72f
        val recycler = view.findViewById<RecyclerView>(ResourceIds.hard_zap_recycler)!!
        recycler.setHasFixedSize(true)
        recycler.layoutManager = FadingVerticalLinearLayoutManager(container.context, itemHeight, 0.2f)
        recycler.addItemDecoration(EdgeOffsetDecoration(itemHeight))

        subscription = repository
                .getChannelFeed(!settings.isAnonymous)
                .doOnSuccess { guide -> recycler.bindItems(guide.channels) }
                .doOnError { navigator.sendError("Channels request", it) }
                .start(Markers.mainThread())

        this.rootView = view
        container.addView(view)
    }

    fun selectNext() {
        items?.let {
            // If no channel matches, indexOfFirst returns -1 and the selection does not move.
            val selected = selectedItem?.id ?: selectedId
            selected?.let { found ->
                val index = it.indexOfFirst { it.id == found }
                // Stops at the last channel: with 10 items and index 9, index + 1 is 10, so
                // nothing changes.
                if (index >= 0 && index + 1 < it.size) {
                    adapter?.selectById(it[index + 1].id)
                    selectedItem = it[index + 1]
                    postSelectionChange()
                }
            }
        }
    }

    fun selectPrevious() {
        items?.let {
            val selected = selectedItem?.id ?: selectedId
            selected?.let { found ->
                val index = it.indexOfFirst { it.id == found }
                // Stops at the first channel, because both index 0 and the not-found value -1 fail
                // this check.
                if (index > 0) {
                    adapter?.selectById(it[index - 1].id)
                    selectedItem = it[index - 1]
                    postSelectionChange()
                }
            }
        }
    }

    // Plays the focused channel only once the selection has stayed put for a short while.
    private fun postSelectionChange() {
        // Clearing pending callbacks first means only the latest move posts the runnable, 700 ms
        // after it.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(PresenterRunnable(this), 700L)
    }

    fun playSelected() {
        selectedItem?.let {
            // Skips the play call when this channel is already the one recorded as playing.
            if (it.id != this.selectedId) {
                this.selectedId = it.id
                playerController.onPlayChannel(it.id, false)
            }
        }
    }

    fun setSelectedId(channelId: String) {
        this.selectedId = channelId
        // Null if the items have not loaded or no channel has this id, so selectNext falls back to
        // channelId.
        selectedItem = items?.firstOrNull { it.id == channelId }
    }

    override fun onShow(container: ViewGroup) {
        // Drops pending delayed callbacks so none fire after the list is removed.
        handler.removeCallbacksAndMessages(null)
        subscription?.cancel()
        container.removeView(rootView)
        rootView = null
        adapter = null
    }

    fun RecyclerView.bindItems(items: List<Channel>) {
        this@HardZapPanel.items = items
        val adapter = SelectableAdapter<DataBindingBase>(context,
                LayoutInflater.from(context),
                items,
                R.layout.layout_hard_zap_item,
                BindingIds.item,
                resources.displayMetrics.density * 72f,
                ChannelFocusReference(this@HardZapPanel) as (Channel) -> Unit)
        // Highlights the channel recorded in selectedId as soon as the list binds.
        adapter.selectById(selectedId)
        this@HardZapPanel.adapter = adapter
        this.adapter = adapter
    }

    fun selectItem(selectedItem: Channel) {
        this.selectedItem = selectedItem
        postSelectionChange()
    }
}
