/*
 * Shows a related-videos lane under a breadcrumb inside the player, inflated lazily and backed by
 * a single FrequencyMoreAdapter view holder. onHide inflates the binding on its first call and
 * adds the root to the group, while onShow releases the adapter and removes the root. Key
 * callbacks that delegate to the adapter return false until it exists. The focus, unfocus and
 * query methods also act on the adapter.
 */
package app.player.nowplaying

import app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.binding.BreadcrumbLaneBinding
import app.frequency.video.player.RelatedVideosViewModel
import app.frequency.video.player.RelatedVideosViewModel.VideoSelectionListener
import app.breadcrumb.OverlayVisibilityListener
import app.ui.lanes.frequency.FrequencyMoreAdapter
import app.keys.KeyHandler
import java.util.Locale

/**
 * Player overlay showing the "more like this" lane below a now playing breadcrumb.
 */
class NowPlayingView(
    val navigator: RelatedVideosViewModel,
    val viewState: VideoSelectionListener,
    private val onBackPressed: () -> Unit,
    private val onItemSelected: () -> Unit
) : OverlayVisibilityListener, KeyHandler {

    /**
     * Set only by inflateBinding and readable from outside the class.
     */
    var binding: BreadcrumbLaneBinding? = null
        private set
    /**
     * Null until inflateBinding runs, so every method that delegates to it falls back to false or
     * does nothing.
     */
    private var presenter: FrequencyMoreAdapter? = null

    override fun isRepeatableKey(keyCode: Int): Boolean {
        onBackPressed.invoke()
        return super.isRepeatableKey(keyCode)
    }

    override fun handlesKeyCode(keyCode: Int): Boolean {
        return super.handlesKeyCode(keyCode)
    }

    /**
     * Builds an adapter with 0 as its second argument. It creates and binds one view holder and
     * adds that view holder's item view straight into laneFrame, so the lane holds a single bound
     * row.
     */
    fun inflateBinding(group: ViewGroup): BreadcrumbLaneBinding = DataBindingUtil.inflate<BreadcrumbLaneBinding>(
        LayoutInflater.from(group.context),
        R.layout.layout_frequency_more_like_this_decoration, group, false
    )!!.apply {
        val context = group.context
        val layout = laneFrame
        val inflater = LayoutInflater.from(context)
        val presenter = FrequencyMoreAdapter(
            context,
            0,
            inflater,
            navigator,
            viewState,
            onItemSelected
        )
        val viewHolder = presenter.createViewHolder(inflater, layout)
        presenter.bindViewHolder(viewHolder, false)
        layout.addView(viewHolder.itemView)
        this@NowPlayingView.presenter = presenter
        // The frame starts unfocused, and focus() later gives it focus.
        horizonFrame.setHasFocus(false)
        horizonFrame.setKeyListener(KeyDownListener(this@NowPlayingView))
        // The breadcrumb reads "<now playing label> - <web feed label>", upper-cased for the
        // default locale.
        breadcrumbBar.text1 = String.format(
            "%s - %s", context.getString(R.string.breadcrumb_label_now_playing),
            context.getString(R.string.menu_label_web_feed)
        ).uppercase(Locale.getDefault())
        binding = this
    }

    override fun isFocusable(): Boolean {
        return super.isFocusable()
    }

    override fun canMoveUp(): Boolean {
        return super.canMoveUp()
    }

    override fun canMoveDown(): Boolean {
        return presenter?.allowsPip() ?: false
    }

    override fun canMoveLeft(): Boolean {
        return presenter?.canMoveLeft() ?: false
    }

    override fun canMoveRight(): Boolean {
        return super.canMoveRight()
    }

    override fun canSelect(): Boolean {
        return presenter?.isBuffering() ?: false
    }

    override fun canBack(): Boolean {
        return super.canBack()
    }

    override fun canPlay(): Boolean {
        return super.canPlay()
    }

    override fun canPause(): Boolean {
        return super.canPause()
    }

    override fun canStop(): Boolean {
        return super.canStop()
    }

    override fun canRewind(): Boolean {
        return super.canRewind()
    }

    override fun canFastForward(): Boolean {
        return super.canFastForward()
    }

    override fun canMenu(): Boolean {
        return presenter?.isPlaying() ?: false
    }

    /**
     * Releases the adapter and detaches the root. Both are kept for the next onHide.
     */
    override fun onShow(group: ViewGroup) {
        presenter?.release()
        binding?.root?.let { group.removeView(it) }
    }

    override fun onHide(group: ViewGroup) {
        // inflate on first use, then attach to the parent
        val binding = binding ?: inflateBinding(group)
        presenter?.release()
        group.addView(binding.root)
    }

    /**
     * Gives focus to the frame and then to the adapter. unfocus clears the frame flag and releases
     * the adapter.
     */
    fun focus() {
        binding?.horizonFrame?.setHasFocus(true)
        presenter?.focus()
    }

    /**
     * Both query methods pass the text straight to the adapter: showTitle scrolls to it, and
     * showSubtitle sets it as the search query.
     */
    fun showTitle(query: String?) {
        presenter?.scrollToQuery(query)
    }

    fun showSubtitle(query: String?) {
        presenter?.setSearchQuery(query)
    }

    fun unfocus() {
        binding?.horizonFrame?.setHasFocus(false)
        presenter?.release()
    }

}
