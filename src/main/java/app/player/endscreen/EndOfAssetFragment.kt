/*
 * Shows an end-of-asset panel as a frameless full-screen dialog listing related tiles for the
 * MediaItem passed through newInstance. onCreate takes the view model and time provider from the
 * application component and hands the view model to the nearest Callbacks holder. onCreateView
 * then binds the layout, builds a DiscoverAdapter over the view model's items and starts loading
 * details, so onCreate must run first. Tile events start playback or open details, and focus
 * changes fill the view model's fields. Adapter state and the first-focus flag survive recreation
 * through the saved-state bundle.
 */
package app.player.endscreen

import app.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.base2.BaseApplication
import com.ralrevex.horizongo.core.activity.detail.DetailActivity
import com.ralrevex.horizongo.core.activity.player.VodActivity
import app.ui.recycler.content.DiscoverAdapter
import app.ui.binding.BaseSelectorBinding
import app.detail.viewmodel.ItemDetailsViewModel
import app.channels.list.ChannelSourceItem
import app.media.detail.DetailMediaGroup
import app.image.MediaItem
import app.overlay.BaseFragment
import app.timesync.TimeProvider
import com.ralrevex.horizongo.core.view.component.recycler.ExtraSpaceLinearLayoutManager
import app.recycler.SpacingDecoration

class EndOfAssetFragment : BaseFragment(), DiscoverAdapter.DiscoverListener {

    private lateinit var binding: BaseSelectorBinding
    private lateinit var viewModel: ItemDetailsViewModel
    private lateinit var adapter: DiscoverAdapter
    private lateinit var settings: TimeProvider
    /**
     * True until the first tile focus, which does not count as focus returning to the list.
     */
    private var firstFocus = true
    /**
     * Throws if the fragment was created without the "mediaItem" argument that newInstance sets.
     */
    private val mediaItem: MediaItem by lazy {
        arguments!!.getParcelable<MediaItem>("mediaItem")!!
    }

    override fun onStart() {
        super.onStart()
        // adapter is assigned in onCreateView, which runs before onStart.
        adapter.allowsSeek()

        dialog?.window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            attributes = attributes.apply {
                // Zero dim keeps the content behind the dialog from being darkened.
                dimAmount = 0f
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = this.context ?: error("OnCreateView called without context")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_end_of_asset, container, false)!!
        track(viewModel)
        binding.model = viewModel

        binding.recycler.layoutManager = ExtraSpaceLinearLayoutManager(context, 0, false, 0)

        val spacing = context.resources.getDimensionPixelSize(R.dimen.poster_item_spacing)
        binding.recycler.addItemDecoration(SpacingDecoration(0, 0, spacing, 0))

        adapter = DiscoverAdapter(context, 1, null, viewModel.itemsLiveData, this)
        binding.recycler.adapter = adapter
        // Restores adapter state written by onSaveInstanceState before a recreation.
        savedInstanceState?.let {
            adapter.restoreState(it)
        }

        viewModel.loadDetails(viewLifecycleOwner, context, settings, mediaItem)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to true when no flag was saved.
        savedInstanceState?.let {
            firstFocus = it.getBoolean("frag_first_focus", true)
        }

        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Fullscreen_Style)

        val appComponent = (context!!.applicationContext as BaseApplication).appComponent
        viewModel = appComponent.itemDetailsViewModel
        settings = appComponent.timeProvider

        // Throws if no Callbacks holder is found; the other call sites skip the call instead.
        findCallbacks()!!.bindViewModel(viewModel)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        adapter.saveState(outState)
        outState.putBoolean("frag_first_focus", firstFocus)
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Closing the dialog is passed on as a back press to whichever Callbacks holder is found.
        findCallbacks()?.onBackPressed()
    }

    override fun onItemPlay(tile: ChannelSourceItem) {
        val activity = activity!!
        // A tile's source wins over its streamInfo, and with neither nothing starts. Either way
        // the host activity finishes after launching VodActivity.
        tile.source?.let {
            activity.startActivity(VodActivity.createListingIntent(activity, it, false))
            activity.finish()
        } ?: tile.streamInfo?.let {
            activity.startActivity(VodActivity.createMediaGroupIntent(activity, DetailMediaGroup.COMPANION.createMediaGroup(it)))
            activity.finish()
        }
    }

    override fun onItemInfo(tile: ChannelSourceItem) {
        val context = context ?: error("Not attached")
        // Same precedence as onItemPlay, but the host activity stays open beneath the detail
        // screen.
        tile.source?.let {
            val intent = DetailActivity.intentForListing(context, it.listingId, it)
            startActivity(intent)
        } ?: tile.streamInfo?.let {
            val intent = DetailActivity.intentForMediaGroupInfo(context, it)
            startActivity(intent)
        }
    }

    override fun onItemFocused(tile: ChannelSourceItem) {
        // Only focus events after the first notify the callbacks, so the initial focus when the
        // list appears is not reported as a return.
        if (!firstFocus) {
            findCallbacks()?.onFocusReturned()
        }

        firstFocus = false
        // Skipped when the fragment is detached.
        context?.let { context ->
            viewModel.populateFields(context, tile)
        }
    }

    // Looks on this fragment, the activity and the parent fragments, then among the
    // activity's fragments (and their children) and this fragment's children.
    private fun findCallbacks(): Callbacks? {
        if (this is Callbacks) {
            return this
        }

        (activity as? Callbacks)?.let {
            return it
        }

        var parent = parentFragment
        while (parent != null) {
            if (parent is Callbacks) {
                return parent
            }

            parent = parent.parentFragment
        }

        val parentHolder = activity as? AppCompatActivity
        if (parentHolder != null) {
            val fragments = parentHolder.supportFragmentManager.fragments
            // A top-level fragment implementing Callbacks wins over any child fragment. Children
            // are searched only in added fragments, since childFragmentManager requires the
            // fragment to be attached.
            var callbacks = fragments.filterIsInstance<Callbacks>().firstOrNull()
            if (callbacks == null) {
                callbacks = fragments.asSequence()
                    .mapNotNull {
                        if (it.isAdded) it.childFragmentManager.fragments.filterIsInstance<Callbacks>().firstOrNull() else null
                    }
                    .firstOrNull()
            }
            if (callbacks != null) {
                return callbacks
            }
        }

        // Returns null when nothing matches.
        return if (isAdded) {
            childFragmentManager.fragments.filterIsInstance<Callbacks>().firstOrNull()
        } else {
            null
        }
    }

    interface Callbacks {
        fun onBackPressed()
        fun onFocusReturned()
        fun bindViewModel(viewModel: ItemDetailsViewModel)
    }

    companion object {
        fun newInstance(mediaItem: MediaItem): EndOfAssetFragment {
            return EndOfAssetFragment().apply {
                arguments = bundleOf("mediaItem" to mediaItem)
            }
        }
    }
}
