/*
 * Shows the settings list as a four-column grid and turns a chosen row's position code into an
 * action. onCreate builds the layout manager, presenter and adapter, onCreateView wires them into
 * the inflated binding, and onStart observes the presenter's items and reloads them, while onStop
 * closes the presenter again. openSettingItem then starts an option screen and logs an analytics
 * section, flips a debug preference, restarts the app or clears its data. Focus changes arrive
 * through onMutedChanged and are kept in hasFocus so a view built later can replay them, and
 * findListener locates hosts such as DashboardHost and HomeComponent.
 */
package app.ui.settings2

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseApplication
import app.R
import app.home.HomeComponent
import app.ui.settings.SettingsAdapter
import app.analytics.AppSection
import app.analytics.SectionTracker
import app.common.data.ParcelableList
import app.prefs2.PrefsReader
import app.state2.MuteListener
import app.toast.ToastFactory
import app.personalization2.PersonalizationRepository
import app.channel.ChannelRepository
import app.login.session.SessionManager
import app.jalreto.SettingsCache
import app.jalreto.SettingsWebCache
import app.ui.binding.ListContainerBinding
import app.settings.support.SettingsPresenter
import app.overlay.BackHandler
import app.overlay.FocusFragment
import app.ui.language.LanguagePickerFragment
import app.dashboard.DashboardHost
import app.ui.observe.LiveDataObserveKt.observe
import app.recycler.GridRowSpacing
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity
import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity
import com.ralrevex.horizongo.core.activity.settings.FAQActivity
import com.ralrevex.horizongo.core.activity.settings.LegalInformationActivity
import com.ralrevex.horizongo.core.activity.settings.ParentalOptionActivity
import com.ralrevex.horizongo.core.activity.settings.RecommendationsOptionActivity
import com.ralrevex.horizongo.core.activity.settings.SettingsOptionActivity
import com.ralrevex.horizongo.core.activity.settings.SkoOptionActivity
import com.ralrevex.horizongo.core.activity.settings.WebRecommendationsOptionActivity
import com.ralrevex.horizongo.core.activity.splash.SplashActivity
import com.ralrevex.horizongo.core.view.arch.HorizonFrameLayout
import javax.inject.Inject

/**
 * As BackHandler it never consumes back (offerBack returns false), and as MuteListener its
 * onMutedChanged carries a focus flag that drives the frame and the grid highlight.
 */
class SettingsFragment : FocusFragment(), BackHandler, MuteListener {
    /**
     * All seven injected fields must be set before onCreate, which hands them to the presenter;
     * reading a lateinit before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var contentRepository: SessionManager
    @Inject
    lateinit var profileRepository: ChannelRepository
    /**
     * Read and written directly by openSettingItem for the two debug toggles.
     */
    @Inject
    lateinit var preferences: PrefsReader
    @Inject
    lateinit var analytics: SectionTracker
    @Inject
    lateinit var navigationRepository: SettingsCache
    @Inject
    lateinit var dataRepository: SettingsWebCache
    @Inject
    lateinit var errorHandler: PersonalizationRepository
    /**
     * Null until onCreateView runs, so a focus change arriving earlier only updates hasFocus.
     */
    private var binding: ListContainerBinding? = null
    /**
     * Last focus state received, replayed by onCreateView once the view exists.
     */
    private var hasFocus: Boolean = false
    /**
     * Built once in onCreate, so it outlives view recreation and already exists when onCreateView
     * restores its state.
     */
    lateinit var viewModel: SettingsPresenter
    lateinit var adapter: SettingsAdapter
    lateinit var layoutManager: GridLayoutManager

    // Looks for a T in this fragment, its activity, its parent fragments,
    // the activity's fragments and their children, and finally this fragment's children.
    private inline fun <reified T> findListener(): T? {
        // The fragment itself is tested first, so if it implements T it is returned before any
        // host.
        if (this is T) {
            return this as T
        }

        val hostActivity = activity
        if (hostActivity is T) {
            return hostActivity as T
        }

        var parent = parentFragment
        while (parent != null) {
            if (parent is T) {
                return parent as T
            }
            parent = parent.parentFragment
        }

        // The fragment-manager searches run only for an AppCompatActivity; with no activity or
        // another kind they are skipped.
        val holder = activity as? AppCompatActivity
        if (holder != null) {
            val fragments = holder.supportFragmentManager.fragments
            val direct = fragments.firstOrNull { it is T }
            if (direct != null) {
                return direct as T
            }

            // Looks only one level into each top-level fragment, and only into hosts that are
            // added.
            for (host in fragments) {
                if (host.isAdded) {
                    val inner = host.childFragmentManager.fragments.firstOrNull { it is T }
                    if (inner != null) {
                        return inner as T
                    }
                }
            }
        }

        if (isAdded) {
            return childFragmentManager.fragments.firstOrNull { it is T } as T?
        }

        // Null when nothing matches; every caller uses ?. so a missing host is silently ignored.
        return null
    }

    override fun onStart() {
        super.onStart()
        // The observer is bound to the view lifecycle, and each emitted item list goes through
        // LanguageOrderListCallback.
        observe(viewModel.itemsLiveData, viewLifecycleOwner) { LanguageOrderListCallback(this).invoke(it) }
        viewModel.reloadAll(viewLifecycleOwner, false)
        analytics.removeSection(AppSection.settings)
        refocusIfNeeded()
    }

    override fun onStop() {
        // Teardown on every stop pairs with the reload in onStart, so coming back from any option
        // screen started here reloads the list.
        viewModel.onDestroy()
        super.onStop()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A detached fragment fails fast here instead of building objects without a context.
        val context: Context = this.context ?: throw IllegalStateException("onCreate called on detached context")
        // Four spans; the adapter and GridRowSpacing are also given 4, so all three must change
        // together.
        layoutManager = GridLayoutManager(context, 4)
        val presenter = SettingsPresenter(
            context, contentRepository, profileRepository, dataRepository, preferences,
            navigationRepository, errorHandler, FatalErrorReference(this) as (Throwable) -> Unit
        )
        track(presenter)
        viewModel = presenter

        // The adapter gets the same layout manager and column count, plus the row height in
        // pixels.
        adapter = SettingsAdapter(context, LayoutInflater.from(context), SelectionHandler(this) as (Int) -> Unit, layoutManager, resources.getDimensionPixelSize(R.dimen.settings_item_height), 4)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val adapterState = Bundle()
        adapter.saveState(adapterState)
        // Stored under the key that onCreateView reads back before reattaching the adapter.
        outState.putBundle("saved_state_settings", adapterState)
    }

    /**
     * Positions are fixed codes, not list indices: 5, 10 to 13, 21 and anything above 24 do
     * nothing, and a detached fragment throws.
     */
    fun openSettingItem(position: Int) {
        val context = this.context ?: throw IllegalStateException("openSettingItem called on detached context")

        when (position) {
            0 -> {
                // SettingsOptionActivity receives the position itself as its selector, so the same
                // activity serves codes 0, 4, 6, 7, 14, 19 and 20.
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(context, position, null))
                analytics.addSectionAndTrack(AppSection("Login", null, null, null, null), null)
            }
            1 -> {
                startActivity(Intent(context, ParentalOptionActivity::class.java))
                analytics.addSectionAndTrack(AppSection.parentalControl, null)
            }
            2 -> {
                startActivity(Intent(context, RecommendationsOptionActivity::class.java))
                analytics.addSectionAndTrack(AppSection.recommendations, null)
            }
            3 -> {
                startActivity(Intent(context, WebRecommendationsOptionActivity::class.java))
                analytics.addSectionAndTrack(AppSection.personalizeWeb, null)
            }
            4 -> {
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(context, position, null))
                analytics.addSectionAndTrack(AppSection.channelOrder, null)
            }
            6 -> {
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(context, position, null))
                analytics.addSectionAndTrack(AppSection.language, null)
            }
            7 -> {
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(context, position, null))
                analytics.addSectionAndTrack(AppSection.reminder, null)
            }
            8 -> {
                startActivity(Intent(context, FAQActivity::class.java))
                analytics.addSectionAndTrack(AppSection.faq, null)
            }
            9 -> {
                startActivity(Intent(context, LegalInformationActivity::class.java))
                analytics.addSectionAndTrack(AppSection.privacyPolicy, null)
            }
            14 -> {
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(context, position, null))
                analytics.addSectionAndTrack(AppSection.myTvChannels, null)
            }
            15 -> {
                val intent = Intent(context, SplashActivity::class.java)
                // The splash screen starts in a new task with the old one cleared, and nothing is
                // logged to analytics.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            16 -> {
                // Stored null or false gives true (enable), stored true gives false; the result is
                // written back and picks the toast.
                val usePlayerWithSurfaceView = preferences.getBoolean("videoDebugOverlay") != true
                val editor = preferences.edit()
                editor.putBoolean("videoDebugOverlay", usePlayerWithSurfaceView)
                // The write is committed before the list reloads and the toast shows.
                editor.commit()

                viewModel.reloadAll(viewLifecycleOwner, false)
                if (usePlayerWithSurfaceView) {
                    ToastFactory.INSTANCE.makeToast(context, "Overlay enabled", Toast.LENGTH_SHORT).show()
                } else {
                    ToastFactory.INSTANCE.makeToast(context, "Overlay disabled", Toast.LENGTH_SHORT).show()
                }
            }
            17 -> {
                startActivity(Intent(context, SkoOptionActivity::class.java))
                analytics.addSectionAndTrack(AppSection.consentSko, null)
            }
            18 -> {
                // GenericErrorActivity here shows a fixed title and message and is given no
                // throwable.
                val value1 = context.getString(R.string.settings_title_recommendations)
                val value2 = context.getString(R.string.settings_message_recommendations_settopbox)
                startActivity(GenericErrorActivity.Companion.createIntent(context, value1, value2, null))
            }
            19 -> {
                // Nothing happens while the presenter has no country list.
                viewModel.countryList?.let { countryList ->
                    val args = LanguagePickerFragment.createArguments(ParcelableList(countryList))
                    startActivity(SettingsOptionActivity.ACCESSOR.createIntent(context, position, args))
                    analytics.addSectionAndTrack(AppSection.countrySelector, null)
                }
            }
            20 -> {
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(context, position, null))
                analytics.addSectionAndTrack(AppSection.networkAnalysis, null)
            }
            22 -> {
                // Same flip as code 16: a missing or false value turns the dashboard on, and true
                // turns it off.
                val usePlayerWithSurfaceView = preferences.getBoolean("apiDashboard") != true
                val editor = preferences.edit()
                editor.putBoolean("apiDashboard", usePlayerWithSurfaceView)
                editor.commit()

                viewModel.reloadAll(viewLifecycleOwner, false)
                if (usePlayerWithSurfaceView) {
                    ToastFactory.INSTANCE.makeToast(context, "API dashboard enabled", Toast.LENGTH_SHORT).show()
                    // Enabling resets the dashboard host and disabling refreshes it; if no
                    // DashboardHost is found, only the toast appears.
                    findListener<DashboardHost>()?.reset()
                } else {
                    ToastFactory.INSTANCE.makeToast(context, "API dashboard disabled", Toast.LENGTH_SHORT).show()
                    findListener<DashboardHost>()?.refresh()
                }
            }
            23 -> {
                // Without loaded user preferences the row does nothing; otherwise the profile
                // editor opens for the current profile with the final flag set to true.
                val userPrefs = viewModel.userPrefs
                if (userPrefs != null) {
                    startActivity(
                        CreateOrEditProfileActivity.launcher.createIntent(
                            context,
                            userPrefs.profileId,
                            userPrefs.name,
                            userPrefs.colour,
                            true
                        )
                    )
                }
            }
            24 -> {
                val manager = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // ActivityManager wipes this app's user data and the system kills the app.
                manager.clearApplicationUserData()
            }
        }
    }

    // Focus handed to the page puts the highlight on the grid (the last row kept, else the first),
    // as the other pages' grids do, so that the select key opens a row.
    override fun allowsSeek(): Boolean {
        super.allowsSeek()
        // The result comes from the adapter alone; the super result is dropped.
        return adapter.allowsSeek()
    }

    override fun canMenu(): Boolean {
        // Opening the menu always succeeds and clears the grid selection first.
        adapter.clearSelection()
        return true
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Adapter state is restored before the adapter is attached to the new RecyclerView.
        if (savedInstanceState != null) {
            val adapterState = savedInstanceState.getBundle("saved_state_settings")
            adapterState?.let { adapter.restoreState(adapterState) }
        }
        val binding = DataBindingUtil.inflate<ListContainerBinding>(inflater, R.layout.fragment_settings, container, false)!!
        val context: Context = this.context ?: throw IllegalStateException("onCreateView called without valid context")
        binding.recyclerView.layoutManager = layoutManager
        // Vertical spacing only, between rows of the four-column grid.
        binding.recyclerView.addItemDecoration(GridRowSpacing(4, 0, context.resources.getDimensionPixelSize(R.dimen.settings_item_spacing), 0))
        binding.recyclerView.adapter = adapter
        binding.setTitle(getString(R.string.settings_label_version, "4.17.6"))
        binding.setViewModel(viewModel)
        // The scroll listener gets the binding and context to react to scrolling of the grid.
        binding.recyclerView.addOnScrollListener(ScrollVisibilityListener(binding, context))
        this.binding = binding
        // Replays focus that arrived while no view existed.
        if (hasFocus)
            onMutedChanged(true)
        return binding.root
    }

    /**
     * Back is never consumed here.
     */
    override fun offerBack(): Boolean = false

    /**
     * Does nothing when the fragment is detached.
     */
    fun showError(error: Throwable?) {
        val context = this.context
        if (context != null) {
            val v = findListener<HomeComponent>()
            val playback = v?.playback
            // The home entry is loaded before the error screen starts; without a HomeComponent or
            // playback this step is skipped.
            playback?.loadHomeEntry()
            BaseApplication.startActivityInContext(context, GenericErrorActivity.Companion.createIntent(context, null, null, error))
        }
    }

    companion object {
        /**
         * Static forwarders that let callers outside the instance reach the adapter, error display
         * and row actions.
         */
        @JvmStatic fun getAdapter(fragment: SettingsFragment) = fragment.adapter
        @JvmStatic fun showError(fragment: SettingsFragment, error: Throwable?) = fragment.showError(error)
        @JvmStatic fun openSettingItemAt(fragment: SettingsFragment, position: Int) = fragment.openSettingItem(position)
        // In dp; past this scroll offset the breadcrumb bar hides.
        @JvmStatic fun getScrollThreshold() = 48
    }

    override fun onMutedChanged(hasFocus: Boolean) {
        val layout: HorizonFrameLayout? = binding?.frame
        // With no view yet, only the flag below is updated.
        if (layout != null) {
            layout.setHasFocus(hasFocus)
            // The page handed the focus puts the highlight on its grid (again once its rows are in);
            // the focus taken away, rows that come in later leave the highlight as it is.
            if (hasFocus) allowsSeek() else allowsCasting()
        }
        // Stored even when no view exists, so onCreateView can apply it later.
        this.hasFocus = hasFocus
    }
}
