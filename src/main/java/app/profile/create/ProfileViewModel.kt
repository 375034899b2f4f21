/*
 * Drives a multi-step wizard that creates a profile or edits an existing one, keeping observable
 * fields in step with the user's choices of colour, name, channels, channel order and genres.
 * Every step change goes through navigateTo, which sets the title, description, next label and
 * back visibility. The toggle and move methods rewrite the channel, order and genre lists by
 * replacing items with copies. Network work runs as ObservableFuture chains whose results and
 * errors go to separate callback objects observed on the given lifecycle owner, and those
 * callbacks reach private state through the companion accessors. Wizard state survives recreation
 * through onSaveState and onRestoreState.
 */
package app.profile.create

import app.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.base2.BaseApplication
import app.playback.thumbs.PlaybackController
import app.channels.ChannelRepository
import app.learn.LearnActions
import app.personalization2.PersonalizationRepository
import app.login.session.SessionManager
import service.api.SettingsServiceProvider
import service.api.UserSession
import app.personalization.PersonalizationColor
import app.account.settings.PersonalizationChannelItem
import app.account.settings.PersonalizationGenreItem
import app.account.settings.ProfileSwitcherItem
import app.observable.ObservableFuture
import app.observable.StatefulViewModel
import app.log.LogFacade
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity

/**
 * Bundle keys shared by onSaveState and onRestoreState; renaming one stops state saved under the
 * old key from being restored.
 */
private const val STATE_NAME = "name"
private const val STATE_PROFILE_ID = "profileId"
private const val STATE_CURRENT_STEP = "currentStep"
private const val STATE_COLOR = "color"
private const val STATE_GENRES = "selectedGenres"
private const val STATE_CHANNELS = "selectedChannels"
private const val STATE_CHANNEL_ORDER = "selectedChannelOrder"
private const val STATE_CHANNEL_LIST_CHANGED = "isChannelListChanged"
/**
 * From this many checked channels a selection counts as a custom order: it decides the next label
 * on the channel step, where back leads from the genre step, and whether updateChannelOrder sends
 * ids or an empty list.
 */
private const val MIN_SELECTED_CHANNELS = 3
/**
 * Checked in changeName before the blank check, so a name of 11 spaces gets the length error, not
 * the empty-name error.
 */
private const val MAX_PROFILE_NAME_LENGTH = 10

class ProfileViewModel(
        private val context: Context,
        private val personalizationRepository: PersonalizationRepository,
        private val channelRepository: ChannelRepository,
        private val sessionManager: SessionManager,
        private val learnActions: LearnActions,
        private val userSession: UserSession,
        private val playbackController: PlaybackController,
        private val settingsServiceProvider: SettingsServiceProvider
) : StatefulViewModel() {

    /**
     * Current wizard step; it stays null until initialize or onRestoreState calls navigateTo, and
     * onSaveState needs it to be set.
     */
    val step = ObservableField<ProfileWizardStep>()
    val title = ObservableField<String>()
    val description = ObservableField<String>()
    val profiles = ObservableField<List<ProfileSwitcherItem>?>()
    val genres = ObservableField<List<PersonalizationGenreItem>>()
    val channels = ObservableField<List<PersonalizationChannelItem>>()
    /**
     * Checked channels in the order the profile will use; resetReordering and
     * submitChannelSelection rebuild it from channels, and moveUp and moveDown reorder it in
     * place.
     */
    val channelOrder = ObservableField<List<PersonalizationChannelItem>>()
    val loading = ObservableBoolean()
    val color = ObservableField<PersonalizationColor>()
    /**
     * Int form of color from Color.parseColor; selectColor and onRestoreState always set the two
     * together.
     */
    val colorValue = ObservableField<Int>()
    val nameError = ObservableField<String>()
    val name = ObservableField<String>()
    val canContinue = ObservableBoolean()
    val showBack = ObservableBoolean()
    val allChannelsChecked = ObservableBoolean()
    /**
     * True while a channel in channelOrder is flagged for moving; it blocks continuing and makes
     * back cancel the move.
     */
    val channelOrderEnabled = ObservableBoolean()
    val nextLabel = ObservableField<String>()
    val finishEnabled = ObservableBoolean()
    val hasFavoriteChannels = ObservableBoolean()

    /**
     * Whether the wizard is editing an existing profile, rather than creating a new one.
     */
    private var editMode = false

    /**
     * Whether the wizard started at [ProfileWizardStep.CHANNEL_LIST_OVERVIEW]. A back press then navigates to
     * [ProfileWizardStep.CHANNEL_LIST_OVERVIEW] instead of [ProfileWizardStep.CHOOSE_NAME].
     */
    private var fromOverview = false
    /**
     * Id of the profile being edited or created; while it is null, saveProfile, refreshProfiles
     * and updateCustomerProfile send nothing.
     */
    private var profileId: String? = null
    /**
     * Set by the toggle methods and reset to false by every navigateTo, so it only records changes
     * made on the current step; updateChannelOrder and saveChannelOrderIfChanged skip their
     * request when it is false.
     */
    private var channelListChanged = false

    /**
     * Selections restored from saved state and read or replaced through the companion accessors:
     * genre names, channel ids and station service ids. An empty saved array leaves the previous
     * value.
     */
    private var selectedGenres: List<String>? = null
    private var selectedChannels: List<String>? = null
    private var selectedChannelOrder: List<String>? = null

    val currentProfileId get() = profileId

    fun initialize(
            viewLifecycleOwner: LifecycleOwner,
            profileId: String?,
            profileName: String?,
            colorId: String?,
            fromOverview: Boolean
    ) {
        // Edit mode follows only this argument: a profileId restored earlier stays set when null
        // is passed, but editMode is still false.
        editMode = profileId != null
        this.fromOverview = fromOverview
        if (profileId != null) {
            this.profileId = profileId
        }
        if (profileName != null) {
            name.set(profileName)
        }
        // The colour is resolved asynchronously from the subscriptions by ProfileColorHandler with
        // the given id; failures go to ColorErrorHandler.
        if (colorId != null) {
            personalizationRepository.getSubscriptions()
                    .map(ProfileColorHandler(colorId, this, viewLifecycleOwner))
                    .doOnError(ColorErrorHandler(this, viewLifecycleOwner))
                    .observe(viewLifecycleOwner)
        }
        // Only pick the first step when no step was restored yet
        if (step.get() == null) {
            // fromOverview is checked before editMode, so an edit opened from the overview starts
            // at CHANNEL_LIST_OVERVIEW, and a new profile starts at CHOOSE_COLOR.
            navigateTo(if (fromOverview) {
                ProfileWizardStep.CHANNEL_LIST_OVERVIEW
            } else if (editMode) {
                ProfileWizardStep.EDIT_PROFILE
            } else {
                ProfileWizardStep.CHOOSE_COLOR
            })
        }
    }

    /**
     * Handles the back button press. How this method will behave is different for each step.
     */
    fun onBack() {
        // Steps without a branch here, such as CHOOSE_COLOR, EDIT_PROFILE, CONFIRMATION and
        // CHANNEL_LIST_OVERVIEW, ignore the back press.
        when (step.get()) {
            ProfileWizardStep.CHOOSE_NAME -> {
                if (editMode) {
                    navigateTo(ProfileWizardStep.EDIT_PROFILE)
                } else {
                    navigateTo(ProfileWizardStep.CHOOSE_COLOR)
                }
            }
            ProfileWizardStep.CHOOSE_GENRES -> {
                // With 3 checked channels back leads to CHOOSE_CHANNEL_ORDER; with 2, or with no
                // channels loaded, it leads to CHOOSE_CHANNELS.
                if ((channels.get()?.count { it.checked } ?: 0) >= MIN_SELECTED_CHANNELS) {
                    navigateTo(ProfileWizardStep.CHOOSE_CHANNEL_ORDER)
                } else {
                    navigateTo(ProfileWizardStep.CHOOSE_CHANNELS)
                }
            }
            ProfileWizardStep.CLEAR_CHANNEL_LIST -> {
                navigateTo(ProfileWizardStep.CHANNEL_LIST_OVERVIEW)
            }
            ProfileWizardStep.DELETE_PROFILE -> {
                navigateTo(ProfileWizardStep.EDIT_PROFILE)
            }
            ProfileWizardStep.CHOOSE_CHANNELS -> {
                if (fromOverview) {
                    navigateTo(ProfileWizardStep.CHANNEL_LIST_OVERVIEW)
                } else {
                    navigateTo(ProfileWizardStep.CHOOSE_NAME)
                }
            }
            ProfileWizardStep.CHOOSE_CHANNEL_ORDER -> {
                // While a channel is being moved, back only cancels the move and rebuilds the
                // order from the checked channels; a second back then leaves the step.
                if (channelOrderEnabled.get()) {
                    resetReordering()
                } else {
                    if (fromOverview) {
                        navigateTo(ProfileWizardStep.CHANNEL_LIST_OVERVIEW)
                    } else {
                        navigateTo(ProfileWizardStep.CHOOSE_CHANNELS)
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        outState.putString(STATE_NAME, name.get())
        outState.putString(STATE_PROFILE_ID, profileId)
        // The step is stored by its enum ordinal, so reordering the ProfileWizardStep constants
        // breaks restoring state saved earlier; the !! throws if no step was ever set.
        outState.putInt(STATE_CURRENT_STEP, step.get()!!.ordinal)
        outState.putBoolean(STATE_CHANNEL_LIST_CHANGED, channelListChanged)
        color.get()?.let { outState.putParcelable(STATE_COLOR, it) }

        // Only checked items are saved, each by a key: the genre name, the channel id and, for the
        // order, the service id of the last station schedule. Order items without one are dropped.
        genres.get()?.let {
            outState.putStringArray(STATE_GENRES, it.filter { genre -> genre.checked }.map { genre -> genre.genre.name }.toTypedArray())
        }

        channels.get()?.let {
            outState.putStringArray(STATE_CHANNELS, it.filter { channel -> channel.checked }.map { channel -> channel.channel.id }.toTypedArray())
        }

        channelOrder.get()?.let {
            outState.putStringArray(STATE_CHANNEL_ORDER, it.mapNotNull { channel -> channel.channel.stationSchedules?.lastOrNull()?.station?.serviceId }.toTypedArray())
        }
    }

    override fun onRestoreState(inState: Bundle) {
        super.onRestoreState(inState)
        name.set(inState.getString(STATE_NAME))
        profileId = inState.getString(STATE_PROFILE_ID)
        // Read before navigateTo, because navigateTo resets channelListChanged to false; the saved
        // value is put back at the end.
        val restoredChannelListChanged = inState.getBoolean(STATE_CHANNEL_LIST_CHANGED, false)

        inState.getParcelable<PersonalizationColor>(STATE_COLOR)?.let {
            color.set(it)
            // Color.parseColor throws IllegalArgumentException for a code it cannot parse.
            colorValue.set(Color.parseColor(it.code))
        }

        inState.getStringArray(STATE_GENRES)?.toList()?.let {
            if (it.isNotEmpty()) selectedGenres = it
        }

        inState.getStringArray(STATE_CHANNELS)?.toList()?.let {
            if (it.isNotEmpty()) selectedChannels = it
        }

        inState.getStringArray(STATE_CHANNEL_ORDER)?.toList()?.let {
            if (it.isNotEmpty()) selectedChannelOrder = it
        }

        // Navigation runs after the restores above so the title, description and next label are built from the name,
        // colour and lists restored above. A restored step also makes initialize skip choosing the
        // first step.
        navigateTo(ProfileWizardStep.values()[inState.getInt(STATE_CURRENT_STEP)])
        // Must stay after navigateTo, which clears the flag; otherwise channel edits made before
        // recreation would count as unchanged and the save would be skipped.
        channelListChanged = restoredChannelListChanged
    }

    /**
     * In edit mode the picked colour is saved to the profile at once, with only the colour set.
     * When creating, it is kept for createProfile and the wizard moves to CHOOSE_NAME.
     */
    fun selectColor(selectedColor: PersonalizationColor, viewLifecycleOwner: LifecycleOwner) {
        color.set(selectedColor)
        colorValue.set(Color.parseColor(selectedColor.code))
        if (editMode) {
            saveProfile(viewLifecycleOwner, profileColor = selectedColor)
        } else {
            navigateTo(ProfileWizardStep.CHOOSE_NAME)
        }
    }

    fun changeName(newName: String, viewLifecycleOwner: LifecycleOwner) {
        when {
            // For example, "Alexandra12" (11 characters) gets the length error and "  " gets the
            // empty error; a rejected name leaves name unchanged and does not navigate.
            newName.length > MAX_PROFILE_NAME_LENGTH -> nameError.set(context.getString(R.string.create_profile_name_length_validation_error))
            newName.isBlank() -> nameError.set(context.getString(R.string.create_profile_name_empty_validation_error))
            else -> {
                name.set(newName)
                nameError.set(null)
                if (editMode) {
                    saveProfile(viewLifecycleOwner, profileName = newName)
                } else {
                    navigateTo(ProfileWizardStep.CHOOSE_CHANNELS)
                }
            }
        }
    }

    /**
     * Replaces the matching item with a copy whose checked flag is flipped, then sets
     * allChannelsChecked only when every item is checked, e.g. 5 of 5. An item that indexOf does
     * not find in the current list changes nothing.
     */
    fun toggleChannel(item: PersonalizationChannelItem) {
        channels.get()?.toMutableList()?.let {
            val index = it.indexOf(item)
            if (index < 0) {
                return
            }
            it[index] = item.copy(item.channel, item.title, !item.checked, item.reordering)
            channels.set(it)
            allChannelsChecked.set(it.count { channel -> channel.checked } == it.size)
            channelListChanged = true
            updateNextLabel()
        }
    }

    /**
     * Sends only the given name or colour and null for every other field; without a profileId
     * nothing is sent and loading is left unchanged.
     */
    fun saveProfile(
            viewLifecycleOwner: LifecycleOwner,
            profileName: String? = null,
            profileColor: PersonalizationColor? = null
    ) {
        profileId?.let {
            loading.set(true)
            personalizationRepository.updateProfile(
                    it,
                    profileName,
                    profileColor, null, null
            )
                    .map(EditProfileNavigator(this))
                    .doOnError(ErrorActivityLauncher(this))
                    .observe(viewLifecycleOwner)
        }
    }

    /**
     * The step is set first because updateNextLabel reads step.get(); every navigation also clears
     * channelListChanged and nameError.
     */
    fun navigateTo(step: ProfileWizardStep) {
        this.step.set(step)

        title.set(context.getString(
                when (step) {
                    // editMode picks the edit wording for the colour and name steps; every other
                    // step has a single title.
                    ProfileWizardStep.CHOOSE_COLOR -> if (editMode) {
                        R.string.edit_profile_title_change_avatar
                    } else {
                        R.string.create_profile_title_choose_color
                    }
                    ProfileWizardStep.CHOOSE_NAME -> if (editMode) {
                        R.string.edit_profile_title_change_name
                    } else {
                        R.string.create_profile_title_choose_name
                    }
                    ProfileWizardStep.CHOOSE_GENRES -> R.string.create_profile_title_choose_genre
                    ProfileWizardStep.CONFIRMATION -> R.string.create_profile_title_confirmation
                    ProfileWizardStep.CHANNEL_LIST_OVERVIEW -> R.string.profile_channel_list_title_overview
                    ProfileWizardStep.CHOOSE_CHANNELS -> R.string.create_profile_title_choose_channels
                    ProfileWizardStep.CHOOSE_CHANNEL_ORDER -> R.string.create_profile_title_choose_channel_order
                    ProfileWizardStep.CLEAR_CHANNEL_LIST -> R.string.create_profile_title_clear_list_confirmation
                    ProfileWizardStep.EDIT_PROFILE -> R.string.edit_profile_title_edit_profile
                    ProfileWizardStep.DELETE_PROFILE -> R.string.delete_profile_confirmation_title
                }
        ))

        description.set(step.descriptionRes?.let(context::getString))
        updateNextLabel()
        channelListChanged = false
        nameError.set(null)
        // Enum comparison uses declaration order, so back is shown only for steps declared after
        // CHOOSE_NAME.
        showBack.set(step > ProfileWizardStep.CHOOSE_NAME)
    }

    /**
     * Description resource per step; CHOOSE_NAME, and CHOOSE_COLOR in edit mode, give null, which
     * clears the description.
     */
    private val ProfileWizardStep.descriptionRes: Int?
        get() = when (this) {
            ProfileWizardStep.CHOOSE_COLOR -> if (editMode) {
                null
            } else {
                R.string.create_profile_description_choose_color
            }
            ProfileWizardStep.CHOOSE_NAME -> null
            ProfileWizardStep.CHOOSE_GENRES -> R.string.create_profile_description_choose_genres
            ProfileWizardStep.CONFIRMATION -> R.string.create_profile_description_confirmation
            ProfileWizardStep.CHANNEL_LIST_OVERVIEW -> R.string.profile_channel_list_description_overview
            ProfileWizardStep.CHOOSE_CHANNELS -> R.string.create_profile_description_choose_channels
            ProfileWizardStep.CHOOSE_CHANNEL_ORDER -> R.string.create_profile_description_choose_channel_order
            ProfileWizardStep.CLEAR_CHANNEL_LIST -> R.string.create_profile_description_clear_list_confirmation
            ProfileWizardStep.EDIT_PROFILE -> R.string.edit_profile_description_edit_profile
            ProfileWizardStep.DELETE_PROFILE -> R.string.delete_profile_confirmation_description
        }

    /**
     * Only the channel, order and genre steps change the label and canContinue; other steps keep
     * whatever was set before.
     */
    private fun updateNextLabel() {
        when (step.get()) {
            ProfileWizardStep.CHOOSE_CHANNELS -> {
                val checkedCount = channels.get()?.count { it.checked } ?: 0
                nextLabel.set(context.getString(
                        if (checkedCount >= MIN_SELECTED_CHANNELS) {
                            if (fromOverview) R.string.general_button_finish else R.string.general_button_next
                        } else {
                            R.string.create_profile_button_original_channel_order
                        }
                ))
                canContinue.set(true)
            }
            ProfileWizardStep.CHOOSE_CHANNEL_ORDER -> {
                // Continuing is blocked while a channel is being moved.
                canContinue.set(!channelOrderEnabled.get())
                nextLabel.set(context.getString(if (fromOverview) R.string.general_button_finish else R.string.general_button_next))
            }
            ProfileWizardStep.CHOOSE_GENRES -> {
                // No checked genre, or genres not loaded yet, shows Skip instead of Next.
                val anyChecked = (genres.get() ?: emptyList()).any { it.checked }
                nextLabel.set(context.getString(if (anyChecked) R.string.general_button_next else R.string.login_button_skip))
                canContinue.set(true)
            }
            else -> Unit
        }
    }

    /**
     * Discards moves made with moveUp and moveDown. The order is rebuilt from the checked channels
     * in list order, and checked and reordering are cleared on each copy.
     */
    private fun resetReordering() {
        channelOrder.set(channels.get()
                ?.filter { it.checked }
                ?.map { it.copy(it.channel, it.title, false, false) })
        channelOrderEnabled.set(false)
    }

    /**
     * Clears profiles first so the old list is not kept while loading; the combined result goes to
     * ChannelItemMapper and errors go to LoadProfilesErrorLauncher.
     */
    fun loadProfiles(viewLifecycleOwner: LifecycleOwner) {
        profiles.set(null)
        loading.set(true)

        ObservableFuture.combine(personalizationRepository.getSubscriptions(),
                personalizationRepository.getProfiles())
                .map(ChannelItemMapper(this))
                .doOnError(LoadProfilesErrorLauncher(this))
                .observe(viewLifecycleOwner)
    }

    fun loadChannels(viewLifecycleOwner: LifecycleOwner) {
        loading.set(true)

        // The channel feed is requested with true only for a session that is not anonymous.
        ObservableFuture.combine(
                personalizationRepository.getProfiles(),
                channelRepository.getChannelFeed(!sessionManager.isAnonymous)
        )
                .map(GenresLoadedCallback(this))
                .doOnError(GenresErrorCallback(this))
                .observe(viewLifecycleOwner)
    }

    fun loadGenres(viewLifecycleOwner: LifecycleOwner) {
        loading.set(true)

        personalizationRepository.getAvailableGenres()
                .map(GenreItemsCallback(this))
                .doOnError(GenreRetryCallback(this, viewLifecycleOwner))
                .observe(viewLifecycleOwner)
    }

    /**
     * Without a profileId nothing is fetched and loading is left as it is.
     */
    fun refreshProfiles(viewLifecycleOwner: LifecycleOwner) {
        if (profileId == null) {
            return
        }

        loading.set(true)

        personalizationRepository.getProfiles()
                .map(ChannelSelectionUpdater(this))
                .doOnError(RefreshProfilesErrorLauncher(this))
                .observe(viewLifecycleOwner)
    }

    fun saveEmptyChannelOrder(viewLifecycleOwner: LifecycleOwner) {
        // Sends an empty channel list for the profile, then runs the ChannelListOverview callback;
        // with no profileId the callback runs at once.
        updateProfileChannelOrder(viewLifecycleOwner, emptyList(), ChannelListOverview(this) as () -> Unit)
    }

    fun confirmProfile(viewLifecycleOwner: LifecycleOwner) {
        // Creates the profile and hands over the ConfirmationScreen callback to run when saving
        // finishes.
        createProfile(viewLifecycleOwner, ConfirmationScreen(this) as () -> Unit)
    }

    fun submitChannelSelection(viewLifecycleOwner: LifecycleOwner) {
        loading.set(true)
        // A profile that is not created yet has nothing to fetch, so the order list is built
        // locally from the checked channels and loading is cleared at once. Otherwise profiles and
        // the channel feed are loaded and handed to ProfilesLoadHandler.
        if (profileId == null) {
            channelOrder.set((channels.get() ?: emptyList()).filter { it.checked }
                    .map { it.copy(it.channel, it.title, false, it.reordering) })
            loading.set(false)
        } else {
            ObservableFuture.combine(
                    personalizationRepository.getProfiles(),
                    channelRepository.getChannelFeed(!sessionManager.isAnonymous)
            )
                    .map(ProfilesLoadHandler(this))
                    .doOnError(GenericErrorHandler(this))
                    .observe(viewLifecycleOwner)
        }
    }

    fun confirmChannelOrder(viewLifecycleOwner: LifecycleOwner) {
        // Saves the order only if it changed on this step, then runs OverviewNavigationLambda.
        saveChannelOrderIfChanged(viewLifecycleOwner, OverviewNavigationLambda(this) as () -> Unit)
    }

    fun saveChannels(viewLifecycleOwner: LifecycleOwner) {
        // Saves the checked channels as the order only if they changed on this step, then runs
        // ChannelListRouter.
        updateChannelOrder(viewLifecycleOwner, ChannelListRouter(this, viewLifecycleOwner) as () -> Unit)
    }

    /**
     * Flips one genre by copy, as toggleChannel does for channels; continuing is always allowed,
     * and the label switches between Next and Skip depending on whether any genre is still
     * checked.
     */
    fun toggleGenre(item: PersonalizationGenreItem) {
        genres.get()?.toMutableList()?.let {
            val index = it.indexOf(item)
            if (index < 0) {
                return
            }

            it[index] = item.copy(item.genre, item.iconUrl, !item.checked)
            genres.set(it)
            canContinue.set(true)

            nextLabel.set(context.getString(if (it.any { x -> x.checked }) R.string.general_button_next else R.string.login_button_skip))
        }
    }

    /**
     * Tapping the channel being moved clears the reordering flag on every item and allows
     * continuing again. Tapping any other item flags it, sets channelOrderEnabled and blocks
     * continuing; an item flagged earlier keeps its flag.
     */
    fun toggleReordering(channel: PersonalizationChannelItem) {
        channelOrder.get()?.toMutableList()?.let {
            val index = it.indexOf(channel)
            if (index < 0) {
                return
            }

            channelOrder.set((if (channel.reordering) {
                it.map { item -> item.copy(item.channel, item.title, item.checked, false) }.toMutableList()
            } else {
                it[index] = channel.copy(channel.channel, channel.title, channel.checked, !channel.reordering)
                it
            }))
            channelOrderEnabled.set(!channel.reordering)
            canContinue.set(channel.reordering)
            channelListChanged = true
        }
    }

    /**
     * Acts on the first flagged item: an index of -1 (none flagged) or 0 (already at the top) does
     * nothing, while an index of 2 swaps with 1.
     */
    fun moveUp() {
        channelOrder.get()?.toMutableList()?.let {
            val index = it.indexOfFirst { item -> item.reordering }
            if (index <= 0) {
                return
            }

            it.swap(index, index - 1)
            channelOrder.set(it)
        }
    }

    /**
     * Does nothing when no item is flagged or the flagged item is last; in a list of 4, an item at
     * index 1 swaps with index 2.
     */
    fun moveDown() {
        channelOrder.get()?.toMutableList()?.let {
            val index = it.indexOfFirst { item -> item.reordering }
            if (index < 0 || index == it.size - 1) {
                return
            }

            it.swap(index, index + 1)
            channelOrder.set(it)
        }
    }

    fun toggleAllChannels() {
        // The new state is the opposite of allChannelsChecked, not of each item: with 4 of 5
        // checked every channel becomes checked, and with all 5 checked every channel is cleared.
        val newState = !allChannelsChecked.get()
        channels.set(channels.get()?.map { it.copy(it.channel, it.title, newState, it.reordering) })
        allChannelsChecked.set(newState)
        channelListChanged = true
        updateNextLabel()
    }

    private fun createProfile(viewLifecycleOwner: LifecycleOwner, onDone: () -> Unit) {
        loading.set(true)

        val newColor = color.get()
        val newName = name.get()
        // Term ids of all checked genres, flattened into one list; null when genres were never
        // loaded.
        val newGenres = genres.get()
                ?.filter { it.checked }
                ?.flatMap { it.genre.termIds }

        // Colour and name must have been set by the earlier steps; otherwise the error is logged
        // and the generic error screen is started instead of sending a request.
        if (newColor == null || newName == null) {
            IllegalStateException("Cannot create profile: not all required fields are filled in").let {
                LogFacade.error(it)
                BaseApplication.startActivityInContext(context, GenericErrorActivity.Companion.createIntent(context, null, null, it))
                return
            }
        }

        // The create request is paired through thenPair with ChannelOrderRequest, and
        // ProfileSaveHandler receives the checked genre term ids and onDone.
        ObservableFuture.thenPair(personalizationRepository.createProfile(newName, newColor),
                ChannelOrderRequest(this))
                .map(ProfileSaveHandler(this, newGenres, onDone))
                .doOnError(ProfileErrorHandler(this))
                .observe(viewLifecycleOwner)
    }

    /**
     * With a profileId, only the channel list is sent and onDone is handed to ProfileResetHandler;
     * the return keeps onDone from also running right away. Without a profileId, onDone runs
     * synchronously.
     */
    private fun updateProfileChannelOrder(viewLifecycleOwner: LifecycleOwner, channels: List<String>, onDone: () -> Unit) {
        profileId?.let {
            loading.set(true)
            personalizationRepository.updateProfile(it, null, null, channels, null)
                    .map(ProfileResetHandler(this, onDone))
                    .doOnError(FallbackErrorHandler(this))
                    .observe(viewLifecycleOwner)
            return
        }

        onDone()
    }

    /**
     * Combines the profile list, the current profile and the deletion of the profile with this id,
     * and passes the result to ProfileDeleteHandler; it does nothing without a profileId.
     */
    fun updateCustomerProfile(viewLifecycleOwner: LifecycleOwner, onDone: () -> Unit) {
        profileId?.let { id ->
            loading.set(true)
            ObservableFuture.combine(
                    personalizationRepository.getProfiles(),
                    personalizationRepository.getCurrentProfile(),
                    personalizationRepository.deleteProfile(id)
            )
                    .map(ProfileDeleteHandler(this, id, onDone))
                    .doOnError(DeleteErrorHandler(this))
                    .observe(viewLifecycleOwner)
        }
    }

    private fun updateChannelOrder(viewLifecycleOwner: LifecycleOwner, onDone: () -> Unit) {
        // A selection left unchanged on this step skips the request and runs onDone directly.
        if (!channelListChanged) {
            onDone()
            return
        }

        // Fewer than the minimum number of selected channels clears the custom order
        (channels.get() ?: emptyList())
                .filter { it.checked }
                .mapNotNull { it.channel.stationSchedules?.firstOrNull()?.station?.serviceId }
                .let {
                    // Counted after dropping channels that have no station schedule. For example,
                    // 3 checked channels where one has no schedule give 2 ids, so an empty list is
                    // sent.
                    if (it.size < MIN_SELECTED_CHANNELS) {
                        emptyList<String>()
                    } else {
                        it
                    }
                }
                .let { updateProfileChannelOrder(viewLifecycleOwner, it, onDone) }
    }

    private fun saveChannelOrderIfChanged(viewLifecycleOwner: LifecycleOwner, onDone: () -> Unit) {
        // Takes the service id of the first station schedule for each item; items without one are
        // dropped.
        val serviceIds = channelOrder.get()
                ?.mapNotNull { it.channel.stationSchedules?.firstOrNull()?.station?.serviceId }
                ?: emptyList()

        // An empty id list is never sent from here; in that case onDone simply runs.
        if (channelListChanged && serviceIds.isNotEmpty()) {
            updateProfileChannelOrder(viewLifecycleOwner, serviceIds, onDone)
        } else {
            onDone.invoke()
        }
    }

    /**
     * Swaps two positions in place; both indices must be in range, which moveUp and moveDown check
     * before calling it.
     */
    private fun <T> MutableList<T>.swap(indexOne: Int, indexTwo: Int) {
        val tmp = get(indexOne)
        set(indexOne, get(indexTwo))
        set(indexTwo, tmp)
    }

    /**
     * Static accessors that let the callback classes reach private members; each returns or sets
     * exactly the member it wraps, e.g. getProfileRepository returns userSession, getClearable
     * returns playbackController and isChannelsLoaded returns fromOverview.
     */
    companion object {
        @JvmStatic fun getContext(model: ProfileViewModel) = model.context
        @JvmStatic fun getPersonalizationRepository(model: ProfileViewModel) = model.personalizationRepository
        @JvmStatic fun getSessionManager(model: ProfileViewModel) = model.sessionManager
        @JvmStatic fun getLearnActions(model: ProfileViewModel) = model.learnActions
        @JvmStatic fun getProfileRepository(model: ProfileViewModel) = model.userSession
        @JvmStatic fun getClearable(model: ProfileViewModel) = model.playbackController
        @JvmStatic fun getImageUrlResolver(model: ProfileViewModel) = model.settingsServiceProvider
        @JvmStatic fun setSelectedProfileId(model: ProfileViewModel, id: String?) { model.profileId = id }
        @JvmStatic fun getInitialGenreIds(model: ProfileViewModel) = model.selectedGenres
        @JvmStatic fun setInitialGenreIds(model: ProfileViewModel, ids: List<String>?) { model.selectedGenres = ids }
        @JvmStatic fun getInitialChannelIds(model: ProfileViewModel) = model.selectedChannels
        @JvmStatic fun setInitialChannelIds(model: ProfileViewModel, ids: List<String>?) { model.selectedChannels = ids }
        @JvmStatic fun getPendingChannelIds(model: ProfileViewModel) = model.selectedChannelOrder
        @JvmStatic fun setPendingChannelIds(model: ProfileViewModel, ids: List<String>?) { model.selectedChannelOrder = ids }
        @JvmStatic fun isChannelsLoaded(model: ProfileViewModel) = model.fromOverview
        /**
         * Recomputes the next label and canContinue for the current step.
         */
        @JvmStatic fun onContentLoaded(model: ProfileViewModel) = model.updateNextLabel()
        /**
         * Runs createProfile with the caller's callback.
         */
        @JvmStatic fun navigateOnDone(model: ProfileViewModel, owner: LifecycleOwner, onDone: () -> Unit) = model.createProfile(owner, onDone)
    }

}
