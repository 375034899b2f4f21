/*
 * Drives the home screen's main container from a side menu: a chosen menu item is bound to a home
 * page, "bow" page or tabs fragment, which is swapped into the main container while the live
 * player is shown or hidden to match. Outgoing fragments' saved states are kept per title in
 * fragmentStates, written into and read back from the activity Bundle, so returning to a section
 * can restore it. Data loads zip the profile with the layouts and hand the result to separate
 * handler objects on the main thread; searchRequest holds at most one such request and each new
 * load cancels the previous one. After recreation, restoreState and then loadMenuState re-read the
 * fragments from the FragmentManager and re-register the menu callbacks. offerBack and hideHome
 * toggle homeHidden, fading the menu out and back in.
 */
package app.home.menu

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.jalreto.SettingsCache
import app.analytics.AppSection
import app.analytics.SectionTracker
import app.base2.BaseApplication
import app.base2.ResourceIds
import app.frequency.page.PageFragment as BowFragment
import app.feed.screens.TabsFragment
import app.guide.model.Channel
import app.home.animation.AnimationHost
import app.home.animation.HomeMenuFragment
import app.home.live.PageFragment
import app.keys.KeyViewHelper
import app.login.session.SessionManager
import app.observable.Markers
import app.observable.ObservableFuture
import app.overlay.BackHandler
import app.profile.step.ProfileSwitcherFragment
import app.state2.MuteListener
import app.ui.menu.MenuItem
import app.ui.settings2.SettingsFragment
import com.ralrevex.horizongo.core.activity.search.SearchActivity
import javax.inject.Inject

class MenuNavigator constructor(
    private val host: FragmentActivity,
    val stateHolder: LivePlayerController,
    private val analytics: SectionTracker,
    private val onboardingNavigator: OnboardingNavigator
) : AnimationHost, BackHandler {
    /**
     * Looked up once at construction and again in loadMenuState; the non-null cast throws if the
     * menu container does not hold a HomeMenuFragment.
     */
    private var menuFragment: HomeMenuFragment = host.supportFragmentManager.findFragmentById(ResourceIds.fragment_menu) as HomeMenuFragment

    /**
     * Keyed by the fragment title from TitleProvider; saveState and restoreState move each entry
     * to and from the Bundle under FRAGMENT_STATE_PREFIX plus that key.
     */
    private val fragmentStates = LinkedHashMap<String?, Fragment.SavedState?>()
    private var currentFragment: Fragment? = null
    /**
     * The home PageFragment, kept after it is first created so bind and offerBack reuse it rather
     * than building a new one.
     */
    private var mainFragment: PageFragment? = null
    private var pageId: String? = null
    private var pageTitle: String? = null
    private var menuTag: String? = null
    /**
     * Cleared by offerBack, resetMainFragment and hideHome; while set with a PageFragment showing,
     * the next back only brings the menu back.
     */
    private var hasPendingBack = false
    /**
     * Runs the delayed fragment removal that hideHome schedules after its hide animation.
     */
    private var handler = Handler()
    var homeHidden: Boolean = false
        private set

    @Inject
    lateinit var settingsCache: SettingsCache
    @Inject
    lateinit var sessionManager: SessionManager

    private var searchRequest: ObservableFuture<*>? = null
    private var pendingEntry: MenuItem? = null

    /**
     * settingsCache and sessionManager are lateinit, so the injection here must run before any of
     * the load methods is called.
     */
    init {
        (host.applicationContext as BaseApplication).appComponent.inject(this)
        menuFragment.setCallbacks(this)
    }

    fun restoreState(state: Bundle) {
        // Only keys carrying the prefix are fragment states; the prefix is stripped to get back
        // the title key that saveState wrote.
        state.keySet().forEach {
            if (it.startsWith(FRAGMENT_STATE_PREFIX)) {
                val id = it.substring(FRAGMENT_STATE_PREFIX.length)
                fragmentStates[id] = state.getParcelable(it)
            }
        }

        pageId = state.getString(EXTRA_PAGE_ID)
        pageTitle = state.getString(EXTRA_PAGE_TITLE)
        homeHidden = state.getBoolean(EXTRA_HOME_HIDDEN)

        // Fragment instances are not kept in the Bundle, so the current fragment is recovered from
        // the main container.
        currentFragment = host.supportFragmentManager.findFragmentById(ResourceIds.fragment_main)
        menuFragment.setCallbacks(this)
    }

    /**
     * Writes into the caller's Bundle and returns it, using the same keys restoreState reads.
     */
    fun saveState(bundle: Bundle): Bundle {
        fragmentStates.entries.forEach { (id, state) ->
            bundle.putParcelable(FRAGMENT_STATE_PREFIX + id, state)
        }

        bundle.putString(EXTRA_PAGE_ID, pageId)
        bundle.putString(EXTRA_PAGE_TITLE, pageTitle)
        bundle.putBoolean(EXTRA_HOME_HIDDEN, homeHidden)

        return bundle
    }

    override fun open() {
        menuFragment.collapse()

        (currentFragment as? MuteListener)?.onMutedChanged(true)
        onboardingNavigator.onClose()

        // The search result comes back to the host activity's result callback under request code
        // 22.
        host.startActivityForResult(Intent(host, SearchActivity::class.java), 22)
    }

    override fun close() {
        stateHolder.hidePlayer()
        // freshStart is false, so any state kept under the settings fragment's title is put back;
        // switchFragment refreshes the menu too, so the refresh runs twice.
        switchFragment(SettingsFragment(), false)
        refreshMenuState()
    }

    override fun hide() {
        refreshMenuState()
    }

    override fun show() {
        refreshMenuState()
        val fragment = ProfileSwitcherFragment()
        // Added without a container, under the "profile switcher" tag; commit runs asynchronously.
        host.supportFragmentManager.beginTransaction()
            .add(fragment, "profile switcher")
            .commit()
    }

    fun unmute() {
        (currentFragment as? MuteListener)?.onMutedChanged(false)
    }

    override fun bind(currentItem: MenuItem) {
        // Uses the item's id and title, with the other AppSection fields left null.
        analytics.removeSection(AppSection(currentItem.id, currentItem.title, null, null, null))

        pageId = currentItem.id
        pageTitle = currentItem.title

        // Types other than home, bow and tabs switch nothing, but pageId and pageTitle have
        // already been updated.
        when (currentItem.page.type) {
            "home" -> {
                // A home item without permissions throws here.
                val permissions = currentItem.permissions!!
                stateHolder.showPlayer(currentItem.page, permissions)

                // If newInstance returns null, bind returns with the player already shown and the
                // old fragment left in place.
                val page = mainFragment ?: PageFragment.Companion.newInstance(currentItem.page, permissions, menuTag)
                ?: return

                mainFragment = page
                switchFragment(page, false)
            }

            "bow" -> {
                stateHolder.hidePlayer()
                // freshStart true drops any state kept under the bow page's title, so it always
                // opens anew.
                switchFragment(BowFragment.Companion.newInstance(currentItem.page), true)
            }

            "tabs" -> {
                stateHolder.hidePlayer()

                val permissions = currentItem.permissions!!
                val page = TabsFragment.Companion.create(currentItem.page, permissions, null, null, false) ?: return
                switchFragment(page, true)
            }

            else -> {}
        }
    }

    /**
     * isTabs holds whether the fragment is a PageFragment; other fragments take the saved-state
     * path, so a PageFragment never restores from fragmentStates here.
     */
    private fun switchFragment(fragment: Fragment, freshStart: Boolean) {
        val isTabs = fragment is PageFragment

        if (!isTabs) {
            (fragment as? TitleProvider)?.getTitle()?.let { title ->
                if (freshStart) {
                    fragmentStates.remove(title)
                } else {
                    // setInitialSavedState has to be applied before the fragment is added, which
                    // is why it runs ahead of the transaction.
                    fragmentStates[title]?.let(fragment::setInitialSavedState)
                }
            }

            (currentFragment as? TitleProvider)?.let { provider ->
                fragmentStates[provider.getTitle()] = host.supportFragmentManager.saveFragmentInstanceState(currentFragment!!)
            }
        }

        if (isTabs && homeHidden) {
            if (freshStart) {
                // If the fragment has no arguments, arguments?.apply yields null and arguments
                // stays null.
                fragment.arguments = fragment.arguments?.apply { putBoolean(KEY_IGNORE_STATE, true) }
            }

            // If the PageFragment is still in the manager, mainFragment is shown again; otherwise
            // it replaces the container synchronously so it is attached before showWithAnimation
            // runs.
            if (fragment in host.supportFragmentManager.fragments) {
                host.supportFragmentManager.beginTransaction()
                    .show(mainFragment as Fragment)
                    .commit()
            } else {
                host.supportFragmentManager.beginTransaction()
                    .replace(ResourceIds.fragment_main, fragment)
                    .commitNow()
            }

            mainFragment?.showWithAnimation()
            homeHidden = false
        } else {
            host.supportFragmentManager.beginTransaction()
                .replace(ResourceIds.fragment_main, fragment)
                .commit()
        }

        (fragment as? PageFragment)?.bindPresenter()

        currentFragment = fragment

        refreshMenuState()
        // Each switch turns the tile off; hideHome is the only place that turns it on.
        stateHolder.setTileEnabled(false)
    }

    fun loadHomeEntry() {
        // An entry stored through setPendingEntry is bound on a later main-loop message and no
        // request is made.
        pendingEntry?.let {
            Handler().post {
                bind(it)
                pendingEntry = null
            }

            return
        }

        searchRequest?.cancel()
        // Profile and layouts are fetched together; the success and error handlers receive this
        // navigator and call back into it through the companion accessors.
        val request = ObservableFuture.zip(
            sessionManager.getProfileAsync(),
            settingsCache.getLayouts()
        )
            .onSuccess(EventSelectHandler(this))
            .onError(ErrorNavigator(this))
        request.observeOn(Markers.mainThread())
        // Kept so the next load or resetMainFragment can cancel it.
        searchRequest = request
    }

    fun reloadHomeEntries() {
        searchRequest?.cancel()
        // Same request as loadHomeEntry, with a different pair of success and error handlers.
        val request = ObservableFuture.zip(
            sessionManager.getProfileAsync(),
            settingsCache.getLayouts()
        )
            .onSuccess(WatchTvTabAction(this))
            .onError(ShowGenericErrorAction(this))
        request.observeOn(Markers.mainThread())
        searchRequest = request
    }

    fun showMenuPanel() {
        // Syncing first makes the open menu focus the item of the page now showing.
        syncMenuSelection()
        menuFragment.open()
        // The home layout hands a key down the focused path only: the open menu takes the focus.
        menuFragment.view?.requestFocus()
    }

    fun loadPageWithTitle(pageId: String?, title: String?) {
        searchRequest?.cancel()
        // pageId and title are passed to the success handler; the fields of the same name are not
        // changed here.
        val request = ObservableFuture.zip(
            sessionManager.getProfileAsync(),
            settingsCache.getLayouts()
        )
            .onSuccess(EpgLoadHandler(this, pageId, title))
            .onError(ErrorScreenLauncher(this))
        request.observeOn(Markers.mainThread())
        searchRequest = request
    }

    fun loadSection(key: String, title: String?) {
        searchRequest?.cancel()
        val request = ObservableFuture.zip(
            sessionManager.getProfileAsync(),
            settingsCache.getLayouts()
        )
            .onSuccess(TabSelectHandler(this, key, title))
            .onError(ErrorActivityLauncher(this))
        request.observeOn(Markers.mainThread())
        searchRequest = request
    }

    /**
     * Null unless the current fragment is a PageFragment.
     */
    fun currentChannel(): Channel? = (currentFragment as? PageFragment)?.takePendingDetail()

    fun resetMainFragment() {
        searchRequest?.cancel()
        searchRequest = null

        // The flag is cleared even when the current fragment is not a PageFragment and nothing is
        // removed.
        if (hasPendingBack) {
            (currentFragment as? PageFragment)?.let { fragment ->
                host.supportFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitNow()

                currentFragment = null
            }

            hasPendingBack = false
        }
    }

    fun ensureMenuFragment() {
        // commitNow attaches the menu before callers go on to refreshMenuState.
        if (host.supportFragmentManager.findFragmentById(ResourceIds.fragment_menu) == null) {
            host.supportFragmentManager.beginTransaction()
                .add(ResourceIds.fragment_menu, menuFragment)
                .commitNow()
        }
    }

    fun loadMenuState(tag: String) {
        menuTag = tag
        menuFragment = host.supportFragmentManager.findFragmentById(ResourceIds.fragment_menu) as HomeMenuFragment
        currentFragment = host.supportFragmentManager.findFragmentById(ResourceIds.fragment_main)

        // homeHidden, restored by restoreState, decides at the end whether home is hidden again
        // without animation.
        stateHolder.restoreFragment()
        menuFragment.setCallbacks(this)

        syncMenuSelection()

        if (homeHidden) {
            hideHome(false)
        }
    }

    fun syncMenuSelection() {
        // The TitleProvider branch is checked first, so it wins for a fragment matching both.
        when (val fragment = currentFragment) {
            is TitleProvider -> {
                menuFragment.setPreviousFocusPart(1)
                menuFragment.focusItem(fragment.getTitle())
            }

            is SettingsFragment -> {
                menuFragment.setPreviousFocusPart(1)
                menuFragment.focusItem(SETTINGS_ITEM_ID)
            }

            else -> {}
        }
    }

    fun setNavigationAllowed(allowed: Boolean) {
        stateHolder.setActive(allowed)
    }

    fun refreshMenuState() {
        syncMenuSelection()

        // Collapsing and muting here mirror open, since most switches and back actions end with
        // this call.
        menuFragment.collapse()
        // The closed menu hands the focus, and so the keys, back to the page.
        KeyViewHelper.attach(currentFragment?.view)

        (currentFragment as? MuteListener)?.onMutedChanged(true)
        onboardingNavigator.onClose()
    }

    fun setMainFragment(mainFragment: PageFragment) {
        this.mainFragment = mainFragment
        // Both fields point at the same page, so offerBack's home restore and bind reuse it.
        currentFragment = mainFragment
    }

    /**
     * Returns true when the event is consumed. Checks run in order: a pending back, then
     * delegation to the current fragment, then a jump to the first menu item, then the full-screen
     * player's own back (an open panel closes), and finally restoring home.
     */
    override fun offerBack(): Boolean {
        // The menu is re-added and faded back to full opacity, undoing the fade that hideHome
        // applied.
        if (hasPendingBack && currentFragment is PageFragment) {
            hasPendingBack = false
            ensureMenuFragment()
            refreshMenuState()
            menuFragment.view?.animate()?.run {
                cancel()
                alpha(1.0f).start()
            }

            return true
        }

        // Only a fragment whose state is not yet saved can take new transactions; a null current
        // fragment fails this test and falls to the player's back.
        if (currentFragment?.isStateSaved == false) {
            if (currentFragment is BackHandler) {
                if ((currentFragment as BackHandler).offerBack()) {
                    return true
                }
            }

            val menuItem = menuFragment.getItemAt(0)
            val fragment = currentFragment
            // Any current fragment other than settings is cast to TitleProvider; for example, a
            // title of "tabs-2" against a first item page id of "home" binds the first item and
            // consumes the back, while equal values return false and let the system handle it.
            val keepFocus = fragment is SettingsFragment
                || menuItem != null && (fragment as TitleProvider).getTitle() != menuItem.page.id

            return if (keepFocus && menuItem != null) {
                bind(menuItem)
                ensureMenuFragment()
                refreshMenuState()
                true
            } else {
                false
            }
        } else if (stateHolder.offerBack()) {
            return true
        }

        // Reached only when the fragment's state is saved or it is null and the player did not
        // consume the back.
        menuFragment.view?.animate()?.run {
            cancel()
            alpha(1.0f).start()
        }

        // The return inside also exits offerBack; without a home item, the method falls through to
        // false.
        menuFragment.findItemById(SECTION_HOME)?.also {
            val fragment = mainFragment

            return if (fragment != null) {
                val permissions = it.permissions!!
                stateHolder.showPlayer(it.page, permissions)

                val page = fragment.apply {
                    // The player's current title goes into the arguments so the page can return to
                    // that channel.
                    arguments = arguments?.apply { putString(ARG_ENSURE_CHANNEL, stateHolder.getTitle()) }
                }

                switchFragment(page, false)
                ensureMenuFragment()
                refreshMenuState()
                stateHolder.setTileEnabled(false)

                analytics.addSection(AppSection(SECTION_HOME, null, null, null, null))

                true
            } else {
                false
            }
        }

        return false
    }

    fun hideHome(anim: Boolean) {
        // The back stack is popped before the current fragment is read, so a fragment shown only
        // through it is not the one kept.
        host.supportFragmentManager.popBackStack()

        if (currentFragment == null) {
            currentFragment = host.supportFragmentManager.findFragmentById(ResourceIds.fragment_main)
        }

        hasPendingBack = false
        homeHidden = true

        (currentFragment as? PageFragment)?.let { fragment ->
            fragmentStates[fragment.getTitle()] = host.supportFragmentManager.saveFragmentInstanceState(fragment)

            val r = FragmentRemoveTask(this)

            if (anim) {
                // Without a mainFragment the removal waits a fixed 350 ms.
                val duration = mainFragment?.hideWithAnimation() ?: 350L
                handler.postDelayed(r, duration.toLong())
            } else {
                // Without animation the page's animations are cleared and the removal runs at
                // once, before the menu is made transparent.
                fragment.clearAnimations()
                r.run()
            }

            if (anim) {
                menuFragment.view?.animate()?.run {
                    cancel()
                    alpha(0.0f).start()
                }
            } else {
                menuFragment.view?.alpha = 0f
            }

            stateHolder.setTileEnabled(true)
            analytics.addSectionAndTrack(AppSection(SECTION_HOME, null, null, null, null), null)
        }
    }

    companion object {
        /**
         * Accessors that let the handler objects, which receive this navigator, read and change
         * its private state.
         */
        @JvmStatic fun getHost(navigator: MenuNavigator) = navigator.host
        @JvmStatic fun getAnalytics(navigator: MenuNavigator) = navigator.analytics
        @JvmStatic fun getCurrentFragment(navigator: MenuNavigator) = navigator.currentFragment
        @JvmStatic fun setCurrentFragment(navigator: MenuNavigator, fragment: Fragment?) { navigator.currentFragment = fragment }
        @JvmStatic fun setPendingEntry(navigator: MenuNavigator, entry: MenuItem?) { navigator.pendingEntry = entry }
        @JvmStatic fun showFragment(navigator: MenuNavigator, fragment: Fragment, freshStart: Boolean) = navigator.switchFragment(fragment, freshStart)

        /**
         * Must equal the id MenuViewModel gives the settings entry, or focusItem will not find it.
         */
        private const val SETTINGS_ITEM_ID = "__Settings__Menu__Item__"
        /**
         * Used both as the home menu item's id and as the analytics section name.
         */
        private const val SECTION_HOME = "home"
        private const val EXTRA_PAGE_ID = "pageId"
        private const val EXTRA_PAGE_TITLE = "pageTitle"
        private const val FRAGMENT_STATE_PREFIX = "frag_state__"
        private const val KEY_IGNORE_STATE = "arg_ignoreState"
        private const val ARG_ENSURE_CHANNEL = "arg_ensure_channel"
        private const val EXTRA_HOME_HIDDEN = "homeHidden"
    }
}
