/*
 * Hosts a lane-based feed described by a ListingConfig and wires it to navigation. onCreate looks
 * for an OnboardingNavigator around this fragment and wraps it in a Navigator. It passes that
 * Navigator, plus small actions that reach back into this fragment, to a HomeFeedFragment
 * controller. onStart asks the controller to load the layout with the creation-time state, and
 * onCreateView binds the controller's loading state and list. pendingEmpty and binding are exposed
 * through the companion for PaddingResetAction.
 */
package app.feed.screens

import app.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.browse.Navigator
import app.channels.loader.HomeFeedFragment
import app.home.menu.OnboardingNavigator
import app.lanes.adapter.LaneListAdapter.LaneListener
import app.overlay.FocusFragment
import app.settings.model.ListingConfig
import app.state2.FeatureToggles
import app.ui.binding.ListBindingBase

/**
 * Fragment for displaying content based on a [ListingConfig].
 */
class FeedLayoutFragment : FocusFragment(), LaneListener {
    /**
     * Resolved on first use, with no locking since the mode is NONE.
     */
    private val layout: ListingConfig by lazy(LazyThreadSafetyMode.NONE, LayoutArgumentGetter(this))
    private lateinit var gridController: HomeFeedFragment
    private lateinit var binding: ListBindingBase
    /**
     * Kept from onCreate and passed to loadFeed on every onStart, so later starts reuse the
     * creation-time state.
     */
    private var savedState: Bundle? = null
    /**
     * Null means no override, and it is set only through setPendingEmpty.
     */
    private var pendingEmpty: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = context!!

        // Look for the listener on this fragment, its activity and its parent fragments,
        // then among the activity's fragments and their children, then among our own children
        var menuListener: OnboardingNavigator?
        if ((this as Fragment) is OnboardingNavigator) {
            menuListener = this as OnboardingNavigator
        } else {
            menuListener = this.activity as? OnboardingNavigator
            if (menuListener == null) {
                var parent: Fragment? = parentFragment
                while (parent != null && parent !is OnboardingNavigator) {
                    parent = parent.parentFragment
                }
                menuListener = parent as OnboardingNavigator?
                if (menuListener == null) {
                    val hostActivity = this.activity as? AppCompatActivity
                    if (hostActivity != null) {
                        val fragments = hostActivity.supportFragmentManager.fragments
                        menuListener = fragments.firstOrNull { it == null || it is OnboardingNavigator } as OnboardingNavigator?
                        if (menuListener == null) {
                            for (fragment in fragments) {
                                // Only added fragments are searched, since childFragmentManager is
                                // available only while a fragment is attached.
                                val childListener = if (fragment.isAdded) {
                                    fragment.childFragmentManager.fragments
                                            .firstOrNull { it == null || it is OnboardingNavigator } as OnboardingNavigator?
                                } else {
                                    null
                                }
                                if (childListener != null) {
                                    menuListener = childListener
                                    break
                                }
                            }
                        }
                    }
                    // As a last resort our own child fragments are searched, and if nothing
                    // matches, Navigator gets a null listener.
                    if (menuListener == null && isAdded) {
                        menuListener = childFragmentManager.fragments
                                .firstOrNull { it == null || it is OnboardingNavigator } as OnboardingNavigator?
                    }
                }
            }
        }

        val navigator = Navigator(activity, menuListener)
        savedState = savedInstanceState
        // The Navigator fills most of the controller's roles, while the wrapper actions and this
        // fragment as LaneListener give the controller a way back here.
        gridController = HomeFeedFragment(
                activity,
                navigator,
                RefocusTabAction(this),
                navigator,
                navigator,
                navigator.itemFlow,
                navigator.deeplinkHandler,
                navigator,
                navigator,
                navigator,
                navigator,
                navigator,
                this,
                PaddingResetAction(this),
                ItemBinder(this)
        ).also {
            track(it)
        }
        // Injection runs after construction and before onStart loads the feed.
        gridController.inject(context!!)
    }

    override fun onStart() {
        super.onStart()
        gridController.loadFeed(this, layout, savedState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the controller's data cache is saved, and it comes back as savedInstanceState in
        // the next onCreate.
        gridController.dataCache.saveState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<ListBindingBase>(inflater, R.layout.fragment_generic_feeds, container, false)!!
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.setViewModel(gridController.getLoadingState())
        // With a custom back, the list's top padding is cleared. This reads layout, and
        // pendingEmpty if it is already set, at view creation time.
        if (hasCustomBack()) {
            binding.recyclerView.updatePadding(top = 0)
        }
        gridController.attach(binding.recyclerView)
        return binding.root
    }

    /**
     * A set pendingEmpty wins. Otherwise a custom back is reported only when the layout style has
     * an alternative jalreto URI.
     */
    override fun hasCustomBack(): Boolean {
        return pendingEmpty
                ?: !layout.style?.alternativeJalretoUri.isNullOrEmpty()
    }

    override fun allowsSeek(): Boolean {
        super.allowsSeek()
        // The super result is discarded. Seeking is refused until loading ends, and then the
        // adapter, which must implement FeatureToggles, decides.
        return if (gridController.getLoadingState().get()) {
            false
        } else {
            (binding.recyclerView.adapter as FeatureToggles).allowsSeek()
        }
    }

    override fun allowsCasting(): Boolean {
        super.allowsCasting()
        return (binding.recyclerView.adapter as FeatureToggles).allowsCasting()
    }

    /**
     * This applies only while refreshing. On the first lane the empty view fades out and the
     * channel lanes run. On any other lane it fades in and they stop.
     */
    override fun onLaneChanged(position: Int, lane: Int) {
        if (gridController.isRefreshing) {
            val animator = binding.emptyView.animate()
            // Cancelling first stops a running fade so quick lane changes don't overlap, and the
            // new 100 ms fade starts from the current alpha.
            animator.cancel()
            animator.alpha(if (position == 0) 0f else 1f)
                    .setDuration(100)
                    .start()

            if (position == 0) {
                gridController.startChannelLanes()
            } else {
                gridController.stopChannelLanes()
            }
        }
    }

    companion object {
        // Entry points of PaddingResetAction, which is Java.
        @JvmStatic fun getBinding(fragment: FeedLayoutFragment) = fragment.binding
        /**
         * Passing null drops the override, so hasCustomBack falls back to the layout style.
         */
        @JvmStatic fun setPendingEmpty(fragment: FeedLayoutFragment, empty: Boolean?) { fragment.pendingEmpty = empty }

        fun newInstance(layout: ListingConfig) = FeedLayoutFragment().apply {
            arguments = Bundle().apply {
                putParcelable("layout", layout)
            }
        }
    }
}
