/*
 * Shows the lanes of one menu feed in a vertical list and opens the matching screen when an item
 * or a "view all" is chosen. The MenuItem comes from the arguments set by newInstance.
 * BrowseController loads the lanes into the RecyclerView and calls openGrid, while item clicks
 * arrive through ItemActionListener. The controller's busy flag drives the loading view and
 * refocusing, and it blocks seeking while set. State is saved and restored through the controller.
 */
package app.feed.screens

import app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.browse.BrowseController
import app.channels.list.ChannelStreamItem
import app.lane.poster.PosterLaneAdapter.ItemActionListener
import app.common.data.ParcelableListsKt.asParcelableList
import app.login.session.SessionManager
import app.media.detail.DetailMediaGroup
import app.model.genre.GenreViewModel
import app.overlay.FocusFragment
import app.settings.model.MenuItem
import app.state2.FeatureToggles
import c.i.a.a.n.adapter.CallbackFactory
import app.ui.binding.ListBindingBase
import com.ralrevex.horizongo.core.activity.detail.DetailActivity
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.feed.FeedGridActivity
import com.ralrevex.horizongo.core.activity.player.VodActivity
import javax.inject.Inject

/**
 * Fragment for displaying content based on selected Menu.
 */
class FeedFragment : FocusFragment(), ItemActionListener {
    @Inject
    protected lateinit var authState: SessionManager
    protected lateinit var feed: MenuItem
    private lateinit var presenter: BrowseController
    private lateinit var binding: ListBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: throw IllegalStateException("Movies and series fragment should be called with arguments")
        // A missing "feed" parcelable throws here, so the fragment must be built through
        // newInstance.
        feed = args.getParcelable<MenuItem>("feed")!!
        val activity = context!!

        presenter = BrowseController(activity, feed, this) { item, genres ->
            openGrid(item, genres)
        }.also {
            track(it)
        }
        // Runs refocusIfNeeded on every change of the busy flag, both when loading starts and when
        // it ends.
        presenter.busyFlag.addOnPropertyChangedCallback(CallbackFactory.create { _, _ -> refocusIfNeeded() })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ListBindingBase>(inflater, R.layout.fragment_generic_feeds, container, false)!!
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.setViewModel(presenter.busyFlag)
        presenter.attachRecyclerView(binding.recyclerView)

        // Restoring comes after attachRecyclerView, so the controller already holds the list when
        // it applies saved state.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every start, not only the first, then refocuses.
        presenter.reload(lifecycleOwner)
        refocusIfNeeded()
    }

    override fun allowsSeek(): Boolean {
        super.allowsSeek()
        // The result of super is ignored. The adapter is cleared first; after that, seeking is
        // refused while busy and otherwise left to the adapter, which must implement
        // FeatureToggles.
        presenter.clearAdapter()
        return if (presenter.busyFlag.get()) {
            false
        } else {
            (binding.recyclerView.adapter as FeatureToggles).allowsSeek()
        }
    }

    override fun allowsCasting(): Boolean {
        super.allowsCasting()
        // As with seeking, the adapter must implement FeatureToggles or this cast throws.
        return (binding.recyclerView.adapter as FeatureToggles).allowsCasting()
    }

    /**
     * Picks the VodActivity intent by what the item carries. With both a media group id and a
     * provider id it opens that item. Otherwise, with stream info, it builds a media group from
     * that info. With neither, it shows the generic error screen.
     */
    private fun openMediaGroup(item: ChannelStreamItem) {
        val context = context ?: error("Detail page createMediaGroup called on detached fragment")
        val mediaGroupId = item.availability?.mediaGroupId
        val providerId = item.availability?.providerId
        val streamInfo = item.streamInfo

        if (mediaGroupId != null && providerId != null) {
            startActivity(VodActivity.createMediaGroupItemIntent(context, providerId, mediaGroupId))
        } else {
            when {
                streamInfo != null -> startActivity(VodActivity.createMediaGroupIntent(context, DetailMediaGroup.COMPANION.createMediaGroup(streamInfo), false))
                else -> startActivity(GenericErrorActivity.Companion.createIntent(context, null, null, IllegalStateException("Trying to open a mediaGroup without id")))
            }
        }
    }

    private fun openDetail(item: ChannelStreamItem) {
        val context = context ?: error("Detail page createMediaGroup called on detached fragment")
        // The error screen is shown only when both the availability's media group id and the
        // stream id are missing.
        if (item.availability?.mediaGroupId == null && item.streamInfo?.id == null) {
            startActivity(GenericErrorActivity.Companion.createIntent(context, null, null, IllegalStateException("Trying to open a mediaGroup without id")))
        } else {
            // The availability's id wins over the stream id. When stream info is present, the
            // intent is built from the info and this id is not used.
            val mediaGroupId: String = item.availability?.mediaGroupId ?: item.streamInfo?.id ?: return
            when {
                item.streamInfo == null -> startActivity(DetailActivity.intentForMediaGroup(context, mediaGroupId))
                else -> startActivity(DetailActivity.intentForMediaGroupInfo(context, item.streamInfo))
            }
        }
    }

    private fun openGrid(item: GenreViewModel, genres: List<GenreViewModel>) {
        startActivity(FeedGridActivity.createIntent(context
                ?: throw IllegalStateException("Action while detached"), feed.id, feed.title
                ?: "", asParcelableList(genres), item))
    }

    override fun onItemClicked(item: ChannelStreamItem, isMovie: Boolean) {
        // Only a movie clicked in a non-anonymous session takes the VodActivity path, and every
        // other click opens the detail page.
        when (isMovie && !authState.isAnonymous) {
            true -> openMediaGroup(item)
            false -> openDetail(item)
        }
    }

    override fun onViewAllClicked(categoryId: String, categoryTitle: String, model: GenreViewModel) {
        val context = context!!
        // Unlike openGrid, this uses the clicked category's id and title with the controller's
        // genres, not the feed's id and title.
        context.startActivity(FeedGridActivity.createIntent(context, categoryId, categoryTitle, presenter.genres, model))
    }

    companion object {
        fun newInstance(feed: MenuItem) = FeedFragment().apply {
            arguments = Bundle().apply {
                putParcelable("feed", feed)
            }
        }
    }
}
