/*
 * Shows one feed's items as posters, either as shelves beside a second list or as a sorted grid,
 * and runs a hand-built D-pad focus model over a header (title and subtitle views) and the two
 * lists. onStart checks connectivity, then either requests the feed's genres or uses genres it
 * already holds. updateGenres then sets header visibility, layout managers, poster binding and the
 * first focus target, in that order. updateSortLabels picks the mode and hands the recyclers to
 * PosterShelfSection, whose adapter and indicator state the focus methods read. focusState (-1
 * none yet, 1 title, 2 subtitle, 3 posters, 4 second list) is shared by every canMove method,
 * canMenu and isFocusable, and each move sets the enabled flags and recycler focus to match.
 */
package com.ralrevex.horizongo.core.activity.feed

import app.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.observable.ObservableFuture
import app.format.Logger
import app.base2.BaseApplication
import app.base.activity.SortSelectorFragment
import app.feed.FeedCategoriesBuilder
import app.feed.FeedErrorHandler
import app.feed.FeedLoadAction
import app.feed.FeedRefreshCallback
import app.analytics.AppSection
import app.analytics.SectionTracker
import app.categories.CategoriesRepository
import app.content.mapping.MediaRepository
import app.ui.binding.DescriptionBinding
import app.ui.binding.TitleTextBinding
import app.channels.list.ChannelStreamItem
import app.model.genre.GenreViewModel
import app.media.detail.DetailMediaGroup
import app.ui.recycler.ItemListener
import app.home.factory.PosterShelfSection
import c.i.a.a.n.adapter.CallbackFactory
import app.common.data.ParcelableList
import app.network2.isConnected
import app.timesync.TimeProvider
import app.lifecycle2.ActivityTracker
import androidx.databinding.Observable
import com.ralrevex.horizongo.core.activity.detail.DetailActivity
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.player.VodActivity
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceGridLayoutManager
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Passed as the item listener to PosterShelfSection and its bind calls, so clicks open detail
 * screens and selections start playback.
 */
class FeedGridActivity : SortSelectorFragment(), ItemListener<ChannelStreamItem> {
    @Inject
    lateinit var mediaRepository: MediaRepository

    @Inject
    lateinit var contentFactory: ActivityTracker

    /**
     * Source of the genres when neither the intent nor saved state supplied any.
     */
    @Inject
    lateinit var feedRepository: CategoriesRepository

    /**
     * Used for the breadcrumb title in onCreate and for section tracking in loadFeed.
     */
    @Inject
    lateinit var requestDispatcher: SectionTracker

    @Inject
    lateinit var sessionStore: TimeProvider

    private lateinit var binding: DescriptionBinding
    private lateinit var selectionHelper: PosterShelfSection
    /**
     * The outstanding genre request. onStart cancels it before issuing another, so repeated starts
     * keep at most one in flight.
     */
    private var pendingRequest: ObservableFuture<*>? = null
    private var selectedGenre: GenreViewModel? = null
    /**
     * When true, updateSortLabels builds the grid even with sortOrder 0. onGenreSelected clears
     * it, it survives recreation through saved state, and setSkipCollate sets it from outside.
     */
    private var skipCollate = false
    /**
     * One callback instance is handed to both bind paths, so shelves and grid report to the same
     * FeedRefreshCallback.
     */
    private val selectionListener: Observable.OnPropertyChangedCallback = CallbackFactory.create(FeedRefreshCallback(this))
    private var feedTitle: String? = ""
    private var feedId: String? = ""
    private var focusState = -1
    /**
     * Filled from the intent, from saved state, or through getGenres. Its size decides whether the
     * title view is shown.
     */
    private val genres = ParcelableList<GenreViewModel>()
    override fun createBinding(): TitleTextBinding = binding.subtitle
    override fun createGenres(): ParcelableList<GenreViewModel> = genres
    /**
     * Chooses the poster mode. With skipCollate false and sortOrder 0 it binds shelves across both
     * recyclers; any other sortOrder, say 2, binds a single grid filtered by sortQuery().
     */
    override fun updateSortLabels() {
        super.updateSortLabels()
        if (!skipCollate && sortOrder == 0) {
            selectionHelper.bindPosters(feedId.orEmpty(), selectedGenreName(), null, binding.actions.recyclerView, binding.actions.secondRecyclerView, selectionListener, this, FeedLoadAction(this) as () -> Unit)
            // In this file only the shelf branch sets loading to true, so the focus code reads
            // isLoading as "shelf mode".
            binding.actions.setLoading(true)
        } else {
            selectionHelper.bindPosterGrid(feedId.orEmpty(), null, null, sortQuery(), selectedGenreName(), binding.actions.recyclerView, selectionListener, this)
            binding.actions.setLoading(false)
        }
        // Runs after either branch so the view always follows the helper's current pageState.
        binding.actions.setViewModel(selectionHelper.pageState)
    }

    /**
     * Picks the initial focus target: the posters when their adapter allowsSeek, else the second
     * list when it is shown in shelf mode, else the subtitle.
     */
    private fun updateFocus() {
        if (selectionHelper.currentAdapter.allowsSeek()) {
            binding.subtitle.titleView.isEnabled = false
            binding.subtitle.subtitleView.isEnabled = false
            binding.actions.secondRecyclerView.setHasFocus(false)
            binding.actions.recyclerView.setHasFocus(true)
            focusState = 3
            return
        }
        if (binding.actions.isLoading && selectionHelper.isIndicatorShown) {
            binding.subtitle.titleView.isEnabled = false
            binding.subtitle.subtitleView.isEnabled = false
            binding.actions.secondRecyclerView.setHasFocus(true)
            binding.actions.recyclerView.setHasFocus(false)
            focusState = 4
            return
        }
        // Only the first call falls through to the subtitle; later calls that match neither case
        // keep the current state.
        if (focusState == -1) {
            binding.subtitle.titleView.isEnabled = false
            binding.subtitle.subtitleView.isEnabled = true
            focusState = 2
        }
    }

    private fun updateGenres() {
        // A genre picked in this screen wins over the one passed in the intent.
        val genre = selectedGenre ?: intent.getParcelableExtra("genre")
        // With zero or one genre there is nothing to switch between, so the title view is removed
        // from layout.
        if (genres.size <= 1) {
            binding.subtitle.titleView.visibility = View.GONE
        } else {
            binding.subtitle.titleView.visibility = View.VISIBLE
        }
        binding.subtitle.subtitleView.visibility = View.VISIBLE
        // initUi installs layout managers before updateSortLabels binds adapters, and updateFocus
        // runs last because it reads the adapter and loading flag that binding sets.
        initUi(genre)
        updateSortLabels()
        updateFocus()
    }

    /**
     * Does not fetch content; it reports a "Feed" section, with the genre and sort labels as
     * filters, to the section tracker.
     */
    private fun loadFeed() {
        val section = AppSection("Feed", null, null, null, null)
        section.setFilter1(genreName)
        section.setFilter2(sortLabel)
        requestDispatcher.addSectionAndTrack(section, null)
    }

    /**
     * Each focus method returns true only when it moved the highlight itself.
     */
    public override fun canMoveLeft(): Boolean {
        // From the genre list, Left returns to the posters only when they can take the highlight
        // (allowsSeek puts it back where it was, or on the first).
        if (focusState == 4) {
            if (selectionHelper.currentAdapter.allowsSeek()) {
                selectionHelper.release()
                focusState = 3
                binding.actions.secondRecyclerView.setHasFocus(false)
                binding.actions.recyclerView.setHasFocus(true)
                return true
            }
        } else if (focusState == 2) {
            // The title view counts only when VISIBLE. INVISIBLE, as set in onCreate, or GONE both
            // block the move.
            if (binding.subtitle.titleView.visibility == View.VISIBLE) {
                focusState = 1
                binding.subtitle.titleView.isEnabled = true
                binding.subtitle.subtitleView.isEnabled = false
                return true
            }
        }
        return false
    }

    override fun canMoveRight(): Boolean {
        if (focusState == 1) {
            // From the title the subtitle is already disabled, so only the title needs clearing.
            if (selectionHelper.currentAdapter.allowsSeek()) {
                binding.subtitle.titleView.isEnabled = false
                binding.actions.recyclerView.setHasFocus(true)
                focusState = 3
                return true
            }
        }
        // From the subtitle, Right goes to the genre list only in shelf mode (sortOrder 0) while
        // it is shown. Otherwise it goes to the posters when they can take the highlight.
        if (focusState == 2) {
            if (sortOrder == 0) {
                if (binding.actions.isLoading && selectionHelper.isIndicatorShown) {
                    binding.subtitle.subtitleView.isEnabled = false
                    binding.actions.secondRecyclerView.setHasFocus(true)
                    focusState = 4
                    return true
                }
            }
            if (selectionHelper.currentAdapter.allowsSeek()) {
                binding.subtitle.subtitleView.isEnabled = false
                binding.actions.recyclerView.setHasFocus(true)
                focusState = 3
                return true
            }
        }
        return false
    }

    /**
     * Builds the screen from the intent and any saved state. It does not bind posters; that waits
     * for onStart.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<DescriptionBinding>(this, R.layout.activity_feed_grid)!!
        feedId = intent.getStringExtra("feedId")
        // The intent's genres take precedence; saved genres are used only when the intent carried
        // none.
        when {
            intent.hasExtra("genres") -> {
                genres.addAll(intent.getParcelableExtra<ParcelableList<GenreViewModel>>("genres")!!)
            }
            savedInstanceState != null && savedInstanceState.containsKey("genres") -> {
                genres.addAll(savedInstanceState.getParcelable<ParcelableList<GenreViewModel>>("genres")!!)
            }
        }
        savedInstanceState?.let {
            selectedGenre = it.getParcelable("genre")
            skipCollate = it.getBoolean("skip_collate")
            sortOrder = it.getInt("sortIndex")
        }
        // The helper must exist before restoreState below hands it its saved bundle.
        selectionHelper = PosterShelfSection(this, layoutInflater, this, mediaRepository,
                contentFactory, sessionStore, navigationController) { }
        feedTitle = intent.getStringExtra("feedTitle")
        title = feedTitle
        binding.setDescription(feedTitle)
        binding.breadcrumbBar.text1 = requestDispatcher.getTitle(this)
        savedInstanceState?.let {
            // The !! relies on onSaveInstanceState always writing this bundle whenever any state
            // is saved.
            selectionHelper.restoreState(it.getBundle("selectionHelper")!!)
        }
        sortOnStart = false
        // Hidden until updateGenres decides between GONE and VISIBLE.
        binding.subtitle.titleView.visibility = View.INVISIBLE
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the same keys onCreate reads back. Genre and genres are written only when
        // present, matching the containsKey check on restore.
        outState.putInt("sortIndex", sortOrder)
        val argument = Bundle()
        selectionHelper.saveState(argument)
        outState.putBundle("selectionHelper", argument)
        outState.putBoolean("skip_collate", skipCollate)
        selectedGenre?.let {
            outState.putParcelable("genre", it)
        }
        if (genres.isNotEmpty()) {
            outState.putParcelable("genres", genres)
        }
    }

    public override fun onStart() {
        super.onStart()
        // Without a connection it opens the error screen and returns, so neither genres nor
        // tracking are processed.
        if (!isConnected(this)) {
            BaseApplication.startActivityInContext(this, GenericErrorActivity.Companion.createIntent(this, null, null,
                    UnknownHostException("<No internet>")))
            return
        }
        // No genres yet: ask the repository, passing this activity to the success and error
        // callbacks.
        if (genres.isEmpty()) {
            pendingRequest?.cancel()
            pendingRequest = feedRepository.getCategoriesFor(feedId)
                    .onSuccess(FeedCategoriesBuilder(this))
                    .onError(FeedErrorHandler(this))
                    .observe(this)
        } else {
            updateGenres()
        }
        loadFeed()
    }

    /**
     * In header states the menu key clicks the focused header view and returns that click's
     * result; elsewhere it is not handled.
     */
    override fun canMenu(): Boolean {
        return when (focusState) {
            1 -> binding.subtitle.titleView.performClick()
            2 -> binding.subtitle.subtitleView.performClick()
            else -> false
        }
    }

    /**
     * Handles the same exit from the posters as canMoveUp. The returned value of allowsCasting is
     * not used.
     */
    override fun isFocusable(): Boolean {
        if (3 == focusState) {
            // Lands on the title when it is visible, otherwise on the subtitle.
            focusState = if (binding.subtitle.titleView.visibility == View.VISIBLE) 1 else 2
            selectionHelper.currentAdapter.allowsCasting()
            binding.subtitle.titleView.isEnabled = 1 == focusState
            binding.subtitle.subtitleView.isEnabled = 2 == focusState
            binding.actions.recyclerView.setHasFocus(false)
            return true
        }
        return false
    }

    /**
     * From the posters, Up returns to the header. From the second list it goes to the subtitle and
     * releases the helper.
     */
    public override fun canMoveUp(): Boolean {
        if (3 == focusState) {
            focusState = if (binding.subtitle.titleView.visibility == View.VISIBLE) 1 else 2
            selectionHelper.currentAdapter.allowsCasting()
            binding.subtitle.subtitleView.isEnabled = 2 == focusState
            binding.subtitle.titleView.isEnabled = 1 == focusState
            binding.actions.recyclerView.setHasFocus(false)
            return true
        }
        // From the genre list, Up moves focus to the subtitle.
        if (4 == focusState) {
            focusState = 2
            selectionHelper.release()
            binding.subtitle.subtitleView.isEnabled = true
            binding.subtitle.titleView.isEnabled = false
            binding.actions.secondRecyclerView.setHasFocus(false)
            return true
        }
        return false
    }

    public override fun canMoveDown(): Boolean {
        // From the posters, Down goes to the second list only while it is shown in shelf mode.
        if (3 == focusState) {
            if (binding.actions.isLoading && selectionHelper.isIndicatorShown) {
                selectionHelper.currentAdapter.allowsCasting()
                focusState = 4
                binding.actions.secondRecyclerView.setHasFocus(true)
                binding.actions.recyclerView.setHasFocus(false)
                return true
            }
        } else if (1 == focusState) {
            focusState = 2
            binding.subtitle.titleView.isEnabled = false
            binding.subtitle.subtitleView.isEnabled = true
        }
        return false
    }

    /**
     * Opens a detail screen. Example: mediaGroupId "m1" with no streamInfo opens by "m1", while
     * any non-null streamInfo is opened directly even when an availability id exists.
     */
    override fun onItemClicked(item: ChannelStreamItem) {
        // With neither id there is nothing to open, so the error screen is shown instead.
        if (item.availability?.mediaGroupId == null && item.streamInfo?.id == null) {
            startActivity(GenericErrorActivity.Companion.createIntent(this, null, null,
                    IllegalStateException("Trying to open a mediaGroup without id")))
            return
        }
        val mediaGroupId = item.availability?.mediaGroupId ?: item.streamInfo?.id

        mediaGroupId?.let { groupId ->
            if (item.streamInfo != null) {
                startActivity(DetailActivity.intentForDetailMediaGroup(this, item.streamInfo))
            } else {
                startActivity(DetailActivity.intentForMediaGroup(this, groupId))
            }
        }
    }

    /**
     * Starts playback. An availability that has both provider and group ids goes first, then
     * streamInfo; otherwise only a warning is logged.
     */
    override fun onItemSelected(item: ChannelStreamItem) {
        when {
            item.availability?.mediaGroupId != null && item.availability.providerId != null -> {
                startActivity(VodActivity.createMediaGroupItemIntent(this, item.availability.providerId,
                        item.availability.mediaGroupId))
            }
            item.streamInfo != null -> {
                startActivity(VodActivity.createMediaGroupIntent(this, DetailMediaGroup.COMPANION.createMediaGroup(item.streamInfo)))
            }
            else -> {
                // An empty argument array, so no throwable is extracted for the log.
                val args = arrayOf<Any?>()
                val tag = FeedGridActivity::class.java.simpleName
                if (Logger.logEnabled) {
                    val split = Logger.extractThrowable(args)
                    // level 5 is the warning level
                    Logger.logChunked(5, tag, Logger.withThreadName(Logger.formatPlaceholders(
                            "Trying to play a mediaItem that has no mediaGroupId", split?.second)), split?.first)
                }
            }
        }
    }

    override fun initUi(newGenre: GenreViewModel?) {
        super.initUi(newGenre)
        // The second list scrolls vertically; the poster grid gets 6 and the extra-space
        // dimension.
        binding.actions.secondRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.actions.recyclerView.layoutManager = ExtraSpaceGridLayoutManager(this, 6,
                resources.getDimensionPixelSize(R.dimen.movies_and_series_extra_space))
    }

    /**
     * Clearing skipCollate lets a new genre go back to shelves when sortOrder is 0. The genre is
     * stored before super so it is already current afterwards and gets saved.
     */
    override fun onGenreSelected(genre: GenreViewModel?) {
        skipCollate = false
        selectedGenre = genre
        super.onGenreSelected(genre)
        loadFeed()
    }

    /**
     * Each sort choice is reported as a new section.
     */
    override fun onOptionSelected(position: Int) {
        super.onOptionSelected(position)
        loadFeed()
    }

    companion object {
        /**
         * The extras match the keys read in onCreate and updateGenres. Genres and genre are
         * optional.
         */
        fun createIntent(activity: Context, feedId: String, feedTitle: String,
                         genres: ParcelableList<GenreViewModel>?,
                         genre: GenreViewModel?): Intent {
            val intent = Intent(activity, FeedGridActivity::class.java)
                    .putExtra("feedId", feedId)
                    .putExtra("feedTitle", feedTitle)
            if (genres != null) {
                // The cast selects the Parcelable overload of putExtra, matching
                // getParcelableExtra in onCreate.
                intent.putExtra("genres", genres as Parcelable)
            }
            if (genre != null) {
                intent.putExtra("genre", genre)
            }
            return intent
        }

        // Entry points of the Java callbacks in app.feed.
        @JvmStatic fun getGenres(activity: FeedGridActivity) = activity.genres
        /**
         * Used once genres arrive, to run the same setup onStart performs for preloaded genres.
         */
        @JvmStatic fun callUpdateGenres(activity: FeedGridActivity) = activity.updateGenres()
        @JvmStatic fun callUpdateFocus(activity: FeedGridActivity) = activity.updateFocus()
        @JvmStatic fun setSkipCollate(activity: FeedGridActivity, skip: Boolean) { activity.skipCollate = skip }
        @JvmStatic fun getSelectionHelper(activity: FeedGridActivity) = activity.selectionHelper
        /**
         * orEmpty keeps the value identical to what the bind calls in updateSortLabels receive.
         */
        @JvmStatic fun getFeedId(activity: FeedGridActivity) = activity.feedId.orEmpty()
        /**
         * Secondary and primary keys are the sort query and genre name that updateSortLabels
         * passes to the helper.
         */
        @JvmStatic fun getSecondaryKey(activity: FeedGridActivity) = activity.sortQuery()
        @JvmStatic fun getPrimaryKey(activity: FeedGridActivity) = activity.selectedGenreName()
        @JvmStatic fun getBinding(activity: FeedGridActivity) = activity.binding
        @JvmStatic fun getSelectionListener(activity: FeedGridActivity) = activity.selectionListener
    }
}
