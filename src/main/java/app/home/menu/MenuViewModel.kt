/*
 * Loads what the home menu shows and exposes it through data-binding observables. loadMenu cancels
 * earlier requests, sets loading, then starts a prerequisites check and a zipped
 * profile-and-layouts request, each bound to the given lifecycle owner. The handler objects
 * receive this model and call back through the companion, so a result reaches buildMenuItems,
 * which clears loading and publishes the entries. Injection in init must happen before loadMenu.
 */
package app.home.menu

import app.R
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.jalreto.SettingsCache
import app.account.model.SessionPermissions
import app.base2.BaseApplication
import app.base2.Drawables
import app.lifecycle.LifecycleItem
import app.login.session.SessionManager
import app.observable.ObservableFuture
import app.personalization2.PersonalizationRepository
import app.settings.model.MenuEntry
import app.settings.model.PageList
import app.ui.menu.MenuItem
import javax.inject.Inject

class MenuViewModel(context: Context) : LifecycleItem() {
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var settingsCache: SettingsCache
    @Inject
    lateinit var personalizationRepository: PersonalizationRepository

    private var menuRequest: ObservableFuture<*>? = null
    private var loadRequest: ObservableFuture<*>? = null
    private var selectionRequest: ObservableFuture<*>? = null

    /**
     * True from loadMenu until buildMenuItems runs.
     */
    val loading = ObservableBoolean()
    val menuItems = ObservableField<List<MenuItem>>()
    val events = ObservableBoolean()
    val title = ObservableField<String>()
    val selectedIndex = ObservableField<Int>()

    /**
     * Resolved once at construction, with the context passed in.
     */
    private val settingsLabel = context.getString(R.string.menu_label_settings)

    companion object {
        // Stores a request started by a handler so cancelRequests can cancel it too.
        @JvmStatic fun storeItemRequest(model: MenuViewModel, request: ObservableFuture<*>?) { model.selectionRequest = request }
        @JvmStatic fun forwardMenuItems(model: MenuViewModel, permissions: SessionPermissions, pageList: PageList) = model.buildMenuItems(permissions, pageList)
    }

    init {
        val component = (context.applicationContext as BaseApplication).appComponent
        component.inject(this)
    }

    fun cancelRequests() {
        menuRequest?.cancel()
        loadRequest?.cancel()
        selectionRequest?.cancel()
    }

    fun loadMenu(owner: LifecycleOwner, context: Context) {
        // Cancelling first keeps results from an earlier load out of the observables.
        cancelRequests()
        loading.set(true)

        loadRequest = personalizationRepository.checkPrerequisites()
            .onSuccess(LoadingStateHandler(this, owner))
            .onError(ErrorStateHandler(this))
            .bind(owner)

        menuRequest = ObservableFuture.zip(
            sessionManager.getProfileAsync(),
            settingsCache.getLayouts()
        )
            .onSuccess(ResultHandler(this))
            .onError(ErrorContextHandler(this, context))
            .bind(owner)
    }

    /**
     * With pages A, B and C where only A and C match the permissions, the list becomes A, C and
     * then the settings entry; an empty page list leaves only settings, whose permissions are null
     * and whose id matches MenuNavigator's settings id.
     */
    private fun buildMenuItems(permissions: SessionPermissions, pageList: PageList) {
        loading.set(false)
        // Pages visible for the profile, followed by the fixed settings entry
        menuItems.set(
            pageList.pages
                .filter { it.matches(permissions) }
                .map { MenuItem(it.id, it.title, it.iconRes, it, permissions) }
                .plus(MenuItem("__Settings__Menu__Item__", settingsLabel, Drawables.ic_home_menu_settings, MenuEntry.SETTINGS, null))
        )
    }
}
