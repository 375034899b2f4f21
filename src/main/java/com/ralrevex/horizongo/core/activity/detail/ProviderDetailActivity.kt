/*
 * Shows a detail screen for a provider, channel or station, and lets the presenter lay out its
 * content in one of two ways: a poster shelf with a primary and a secondary list, or a single
 * grid. onCreate reads the launch extras and starts the matching view-model loads. It then
 * restores the presenter and skipCollate from saved state and calls initUi, updateSortLabels and
 * updateFocusState in that order. updateSortLabels picks the shelf or the grid from skipCollate
 * and sortOrder, and the Java callbacks reach back through the companion to change skipCollate and
 * refresh focus. The canMove and canMenu overrides form a small state machine on focusState, and
 * item clicks and selections open detail or playback screens.
 */
package com.ralrevex.horizongo.core.activity.detail

import app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseApplication
import app.analytics.AppSection
import app.analytics.SectionTracker
import app.analytics.events.ErrorEvents
import app.base.activity.SortSelectorFragment
import app.detail.bind.ProviderDetailLoader
import app.detail.bind.ProviderDetailResultHandler
import app.detail.bind.ProviderDetailToggleHandler
import app.channels.ChannelRepository
import app.content.mapping.MediaRepository
import app.provider.ProviderRepository
import app.ui.binding.ContentBinding
import app.ui.binding.TitleTextBinding
import channel.ChannelViewModel
import app.model.genre.GenreViewModel
import app.channels.list.ChannelStreamItem
import app.media.detail.DetailMediaGroup
import app.ui.recycler.ItemListener
import app.home.factory.PosterShelfSection
import c.i.a.a.n.adapter.CallbackFactory
import app.common.data.ParcelableList
import app.network2.isConnected
import app.timesync.TimeProvider
import app.lifecycle2.ActivityTracker
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.player.VodActivity
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceGridLayoutManager
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * The activity is its own ItemListener and is passed as `this` to the presenter in both bind calls
 * of updateSortLabels.
 */
class ProviderDetailActivity : SortSelectorFragment(), ItemListener<ChannelStreamItem> {

    @Inject
    lateinit var resourceProvider: ProviderRepository

    @Inject
    lateinit var navigator: ChannelRepository

    @Inject
    lateinit var layoutFactory: MediaRepository

    @Inject
    lateinit var trackingHelper: ActivityTracker

    @Inject
    lateinit var eventTracker: SectionTracker

    @Inject
    lateinit var configProvider: TimeProvider

    @Inject
    lateinit var errorEvents: ErrorEvents

    private lateinit var viewModel: ChannelViewModel
    private lateinit var binding: ContentBinding
    private lateinit var presenter: PosterShelfSection

    private var providerId: String? = null
    private var channelId: String? = null
    private var feedId: String? = null
    /**
     * Makes updateSortLabels choose the grid over the shelf. It is set from Java through
     * setSkipCollate, cleared by canMenu when the title or subtitle is clicked, and kept across
     * recreation in the saved state.
     */
    private var skipCollate = false
    /**
     * One callback instance, wrapping a ProviderDetailResultHandler on this activity, is shared by
     * the shelf and grid bindings in updateSortLabels.
     */
    private val callback = CallbackFactory.create(ProviderDetailResultHandler(this))

    // 1 = title, 2 = subtitle, 3 = primary list, 4 = secondary list
    private var focusState = -1

    companion object {
        /**
         * The feed id is only used when binding the shelf or grid; the provider id starts
         * loadDetails in onCreate.
         */
        fun createIntent(context: Context, providerId: String?, feedId: String?): Intent {
            return Intent(context, ProviderDetailActivity::class.java)
                .putExtra("extra_provider_id", providerId)
                .putExtra("extra_feed_id", feedId)
        }

        /**
         * Carries only the channel id, which onCreate passes to loadProviders.
         */
        fun createChannelIntent(context: Context, channelId: String?): Intent {
            return Intent(context, ProviderDetailActivity::class.java)
                .putExtra("extra_channel_id", channelId)
        }

        // A link names the station, not the channel: the channel is looked up by its station.
        fun intentForStation(context: Context, stationId: String?): Intent {
            return Intent(context, ProviderDetailActivity::class.java)
                .putExtra("extra_station_id", stationId)
        }

        // Entry points for the Java callbacks in app.detail.bind.
        @JvmStatic fun setSkipCollate(activity: ProviderDetailActivity, skip: Boolean) { activity.skipCollate = skip }
        /**
         * Runs updateFocusState, so a callback can move focus onto a list once the presenter has a
         * seekable adapter or a shown indicator.
         */
        @JvmStatic fun refreshDetails(activity: ProviderDetailActivity) = activity.updateFocusState()
        @JvmStatic fun getBinding(activity: ProviderDetailActivity) = activity.binding
    }

    override fun createBinding(): TitleTextBinding {
        return binding.titleText
    }

    override fun createGenres(): ParcelableList<GenreViewModel> {
        return ParcelableList(0)
    }

    /**
     * Example: with skipCollate false and sortOrder 0, the shelf is bound with both recyclers and
     * a ProviderDetailLoader. With sortOrder 1, or with skipCollate true, the grid is bound on the
     * primary recycler only, using viewModel.currentId and sortQuery().
     */
    override fun updateSortLabels() {
        super.updateSortLabels()
        if (!skipCollate && sortOrder == 0) {
            presenter.bindPosters(
                feedId.orEmpty(), selectedGenreName(), providerId, binding.recyclerList.recyclerView,
                binding.recyclerList.secondRecyclerView, callback, this,
                ProviderDetailLoader(this))
            binding.recyclerList.setLoading(true)
        } else {
            presenter.bindPosterGrid(feedId, providerId, viewModel.currentId, sortQuery(),
                selectedGenreName(), binding.recyclerList.recyclerView, callback, this)
            binding.recyclerList.setLoading(false)
        }
        // This last call sets the loading indicator from presenter.pageState, so the value set in
        // either branch above is replaced by it.
        binding.recyclerList.setLoading(presenter.pageState.get())
    }

    /**
     * Puts focus on the primary list (state 3) when the current adapter allows seeking, otherwise
     * on the secondary list (state 4) when the indicator is shown. If neither holds, focusState
     * and the views stay as they were, so it remains -1 when this runs at the end of onCreate.
     */
    private fun updateFocusState() {
        when {
            presenter.currentAdapter.allowsSeek() -> {
                binding.titleText.titleView.isEnabled = false
                binding.titleText.subtitleView.isEnabled = false
                binding.recyclerList.secondRecyclerView.setHasFocus(false)
                binding.recyclerList.recyclerView.setHasFocus(true)
                focusState = 3
            }
            presenter.isIndicatorShown -> {
                binding.titleText.titleView.isEnabled = false
                binding.titleText.subtitleView.isEnabled = false
                binding.recyclerList.secondRecyclerView.setHasFocus(true)
                binding.recyclerList.recyclerView.setHasFocus(false)
                focusState = 4
            }
        }
    }

    /**
     * From the secondary list, returns to the primary list only if its adapter allows seeking,
     * releasing the presenter first. From the subtitle, moves to the title. Every other state
     * returns false and changes nothing.
     */
    override fun canMoveLeft(): Boolean {
        return when (focusState) {
            4 ->
                if (presenter.currentAdapter.allowsSeek()) {
                    presenter.release()
                    focusState = 3
                    binding.recyclerList.secondRecyclerView.setHasFocus(false)
                    binding.recyclerList.recyclerView.setHasFocus(true)
                    true
                } else {
                    false
                }
            2 -> {
                focusState = 1
                binding.titleText.titleView.isEnabled = true
                binding.titleText.subtitleView.isEnabled = false
                true
            }
            else -> false
        }
    }

    /**
     * Only the subtitle (state 2) can move right. With sortOrder 0 and the indicator shown, the
     * secondary list gets focus; otherwise a seekable primary adapter gets it. With neither, false
     * is returned.
     */
    override fun canMoveRight(): Boolean {
        return when (focusState) {
            2 -> when {
                sortOrder == 0 && presenter.isIndicatorShown -> {
                    binding.titleText.subtitleView.isEnabled = false
                    binding.recyclerList.secondRecyclerView.setHasFocus(true)
                    focusState = 4
                    true
                }
                presenter.currentAdapter.allowsSeek() -> {
                    binding.titleText.subtitleView.isEnabled = false
                    binding.recyclerList.recyclerView.setHasFocus(true)
                    focusState = 3
                    true
                }
                else -> false
            }
            else -> false
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created first because setDetailViewModel hands it to the binding three
        // lines below.
        viewModel = track(ChannelViewModel(resourceProvider, navigator, errorEvents, navigationController))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_provider)
        binding.header.text1 = eventTracker.getTitle(this)
        binding.setDetailViewModel(viewModel)
        binding.titleText.titleView.visibility = View.GONE
        binding.recyclerList.recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = 0 }
        // createIntent sets the provider and feed extras, createChannelIntent only the channel
        // extra, intentForStation only the station extra. Missing extras come back as null and
        // skip their load below.
        providerId = intent.getStringExtra("extra_provider_id")
        channelId = intent.getStringExtra("extra_channel_id")
        feedId = intent.getStringExtra("extra_feed_id")
        // The presenter must be built before restoreState and updateSortLabels, which both use it.
        presenter = PosterShelfSection(
            this, layoutInflater, this, layoutFactory, trackingHelper, configProvider,
            navigationController, ProviderDetailToggleHandler(this))
        savedInstanceState?.let {
            // onSaveInstanceState always writes the "adapter" bundle, so state saved by this
            // activity has it; the !! throws if it is missing.
            presenter.restoreState(it.getBundle("adapter")!!)
            // skipCollate is restored before updateSortLabels, so a recreated screen picks the
            // same shelf-or-grid branch.
            skipCollate = it.getBoolean("skip_collate")
        }
        // Each extra that is present triggers its own load. An intent from createIntent loads
        // details only, since it carries no channel or station extra.
        providerId?.let { viewModel.loadDetails(it) }
        channelId?.let { viewModel.loadProviders(it) }
        intent.getStringExtra("extra_station_id")?.let { viewModel.loadStation(it) }
        // initUi sets the layout managers before updateSortLabels hands the recyclers to the
        // presenter. updateFocusState runs last so it sees the adapter that was just bound.
        initUi(null)
        updateSortLabels()
        updateFocusState()
    }

    override fun onDestroy() {
        // Pairs with onStart, which tracks the same savedContent section whenever a connection
        // exists.
        eventTracker.addSection(AppSection.savedContent)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val state = Bundle()
        presenter.saveState(state)
        outState.putBundle("adapter", state)
        outState.putBoolean("skip_collate", skipCollate)
    }

    override fun onStart() {
        super.onStart()
        // Without a connection, the error screen is opened and section tracking is skipped for
        // this start.
        if (!isConnected(this)) {
            BaseApplication.startActivityInContext(this, GenericErrorActivity.Companion.createIntent(this, null, null, UnknownHostException("<No internet>")))
            return
        } else {
            eventTracker.addSectionAndTrack(AppSection.savedContent, null)
        }
    }

    /**
     * Only the title (1) and subtitle (2) respond: skipCollate is cleared and the view is clicked.
     * The result is performClick's, which is true only if a click listener ran. Any other state
     * returns false.
     */
    override fun canMenu(): Boolean {
        var handled = false
        when(focusState) {
            1 -> {
                skipCollate = false
                handled = binding.titleText.titleView.performClick()
            }
            2 -> {
                skipCollate = false
                handled = binding.titleText.subtitleView.performClick()
            }
        }
        return handled
    }

    /**
     * Both lists move focus up to the subtitle (state 2). Leaving the secondary list also releases
     * the presenter and disables the title. Leaving the primary list calls allowsCasting without
     * using its result.
     */
    override fun canMoveUp(): Boolean {
        return when (focusState) {
            3 -> {
                focusState = 2
                presenter.currentAdapter.allowsCasting()
                binding.titleText.subtitleView.isEnabled = true
                binding.recyclerList.recyclerView.setHasFocus(false)
                true
            }
            4 -> {
                focusState = 2
                presenter.release()
                binding.titleText.subtitleView.isEnabled = true
                binding.titleText.titleView.isEnabled = false
                binding.recyclerList.secondRecyclerView.setHasFocus(false)
                true
            }
            else -> false
        }
    }

    /**
     * From the primary list, moves to the secondary list only when the indicator is shown. From
     * the title it switches to the subtitle and enables it, yet returns false.
     */
    override fun canMoveDown(): Boolean {
        return when (focusState) {
            3 ->
                if (presenter.isIndicatorShown) {
                    presenter.currentAdapter.allowsCasting()
                    focusState = 4
                    binding.recyclerList.secondRecyclerView.setHasFocus(true)
                    binding.recyclerList.recyclerView.setHasFocus(false)
                    true
                } else {
                    false
                }
            1 -> {
                focusState = 2
                binding.titleText.titleView.isEnabled = false
                binding.titleText.subtitleView.isEnabled = true
                false
            }
            else -> false
        }
    }

    /**
     * Opens a detail screen, and a non-null streamInfo always takes the catalog-item route.
     * Example: availability.mediaGroupId "g1" with streamInfo null opens intentForMediaGroup with
     * "g1". If both ids are null, the error screen opens instead.
     */
    override fun onItemClicked(streamItem: ChannelStreamItem) {
        if (streamItem.availability?.mediaGroupId == null && streamItem.streamInfo?.id == null) {
            startActivity(GenericErrorActivity.Companion.createIntent(this, null, null, IllegalStateException("Trying to open a mediaGroup without id")))
            return
        }
        val mediaGroupId = streamItem.availability?.mediaGroupId ?: streamItem.streamInfo?.id

        mediaGroupId?.let { groupId ->
            if (streamItem.streamInfo != null) {
                startActivity(DetailActivity.intentForCatalogItem(this, streamItem.streamInfo))
            } else {
                startActivity(DetailActivity.intentForMediaGroup(this, groupId))
            }
        }
    }

    /**
     * Opens playback rather than detail, and checks availability before streamInfo. An
     * availability with both mediaGroupId and id is played as a single group item. Failing that, a
     * streamInfo is turned into a DetailMediaGroup. With neither, the error screen opens.
     */
    override fun onItemSelected(streamItem: ChannelStreamItem) {
        if (streamItem.availability?.mediaGroupId != null && streamItem.availability?.id != null) {
            startActivity(VodActivity.createMediaGroupItemIntent(this, streamItem.availability.id, streamItem.availability.mediaGroupId))
        } else if (streamItem.streamInfo != null){
            startActivity(VodActivity.createMediaGroupIntent(this, DetailMediaGroup.COMPANION.createMediaGroup(streamItem.streamInfo)))

        } else {
            startActivity(GenericErrorActivity.Companion.createIntent(this, null, null, IllegalStateException("Trying to open a mediaGroup without id")))

        }

    }

    /**
     * The secondary list gets a vertical linear layout. The primary list gets an
     * ExtraSpaceGridLayoutManager whose extra space comes from movies_and_series_extra_space. Each
     * call replaces both managers.
     */
    override fun initUi(genre: GenreViewModel?) {
        super.initUi(genre)
        binding.recyclerList.secondRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView
            .VERTICAL, false)
        binding.recyclerList.recyclerView.layoutManager = ExtraSpaceGridLayoutManager(
            this,
            3 * 2,
            resources.getDimensionPixelSize(R.dimen.movies_and_series_extra_space)
        )
    }
}
