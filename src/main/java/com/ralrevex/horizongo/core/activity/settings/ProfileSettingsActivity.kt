/*
 * Hosts the profile settings screen: a switch-profile button beside an options list in
 * ProfileSettingsSelectorFragment, with a header bound to SettingsOptionHolderViewModel. D-pad
 * keys move a single focus index between the button and the list, and that index survives
 * recreation. The button and the list's options start other activities; results from profile
 * pickers are handled in onActivityResult. After a profile switch, the header profile and the
 * options are reloaded.
 */
package com.ralrevex.horizongo.core.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.observe.LiveDataObserveKt.observe
import app.R
import com.ralrevex.horizongo.core.activity.profiles.CreateOrEditProfileActivity
import com.ralrevex.horizongo.core.activity.profiles.SelectProfileActivity
import app.ui.binding.ActivityDefaultOptionsBinding
import com.ralrevex.horizongo.core.fragment.profiles.ProfileSwitchListener
import com.ralrevex.horizongo.core.fragment.settings.ProfileSettingsSelectorFragment
import com.ralrevex.horizongo.core.model.profile.Profile
import app.profile.create.ProfileEditorViewModel
import com.ralrevex.horizongo.core.model.viewmodel.settings.holder.SettingsOptionHolderViewModel
import app.personalization2.PersonalizationRepository
import app.base.activity.BaseActivity
import app.keys.KeyHandler

class ProfileSettingsActivity : BaseActivity(), KeyHandler,
    ProfileSwitchListener, ProfileSettingsSelectorFragment.Listener {

    // 0: switch profile button, 1: settings options list
    private var currentFocus = 1
    private lateinit var binding: ActivityDefaultOptionsBinding
    /**
     * Created through stateSaver in onCreate, so its state is stored against the saved-instance
     * bundle. Used here only for switching profiles.
     */
    private lateinit var viewModel: ProfileEditorViewModel
    private lateinit var settingsFragment: ProfileSettingsSelectorFragment
    /**
     * Read in onStart and the reload callbacks but never assigned here. It must be set before
     * onStart, or access throws UninitializedPropertyAccessException.
     */
    lateinit var personalizationRepository: PersonalizationRepository
    private lateinit var settingsOptionHolderViewModel: SettingsOptionHolderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = stateSaver.let {
            val model = ViewModelProvider(this, it.owner).get(ProfileEditorViewModel::class.java)
            it.store(model, ProfileEditorViewModel::class, savedInstanceState)
            model
        }

        // A new instance is built on every onCreate, so its profile is filled again by loadProfile
        // in onStart.
        settingsOptionHolderViewModel = SettingsOptionHolderViewModel(this).apply {
            title.set(getString(R.string.general_profiles_overview_title))
            subtitle.set(getString(R.string.settings_profiles_description))
        }

        binding = DataBindingUtil.setContentView<ActivityDefaultOptionsBinding>(this, R.layout.activity_default_options)!!.apply {
            setProfileSwitchVisible(true)
            setViewModel(settingsOptionHolderViewModel)
        }

        // Restores focus after recreation. On a first launch it stays 1, so the list starts
        // focused.
        if (savedInstanceState != null) {
            currentFocus = savedInstanceState.getInt(KEY_CURRENT_FOCUS)
        }

        // After recreation the fragment manager has already restored the tagged fragment, and
        // reusing it avoids a duplicate. Replacing under the same tag keeps later lookups working.
        settingsFragment = (supportFragmentManager.findFragmentByTag(FRAGMENT_ID) as? ProfileSettingsSelectorFragment) ?: ProfileSettingsSelectorFragment()
        // Gives the list initial focus only when the restored index is 1. For example, a saved 0
        // leaves the switch button highlighted.
        settingsFragment.setInitialFocus(currentFocus == 1)

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_option_selector, settingsFragment, FRAGMENT_ID)
            commit()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Keys that handlesKeyCode handles are consumed. All others fall through to the default
        // handling.
        return handlesKeyCode(keyCode) || super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CURRENT_FOCUS, currentFocus)
    }

    override fun onStart() {
        super.onStart()

        // Runs on each start, so a profile edited in another screen shows when the user returns.
        settingsOptionHolderViewModel.loadProfile(lifecycle, personalizationRepository)
        observe(settingsOptionHolderViewModel.profile, this) {
            // A shared profile shows a fixed label instead of its own name. A null profile passes
            // a null name.
            if (it?.shared == true) {
                binding.setProfileName(getString(R.string.general_label_shared_profile))
            } else {
                binding.setProfileName(it?.name)
            }
        }
        observe(settingsOptionHolderViewModel.selectedOption, this) {
            // When no option is selected, -1 is passed as the position.
            binding.setSelectedPosition(it?.position ?: -1)
        }
    }

    /**
     * On the button, up is consumed and focus stays where it is.
     */
    override fun canMoveUp() = if (currentFocus == 0) {
        true
    } else {
        super.canMoveUp()
    }
    /**
     * Right moves focus from the button back to the options list. If the list already has focus,
     * the base handling applies. KeyHandler asks canMoveDown for DPAD_RIGHT.
     */
    override fun canMoveDown() = if (currentFocus == 0) {
        currentFocus = 1
        applyFocus()
        true
    } else {
        super.canMoveDown()
    }
    /**
     * From the list, left moves focus to the button. On the button, the base handling applies.
     */
    override fun canMoveLeft() = if (currentFocus == 1) {
        currentFocus = 0
        applyFocus()
        true
    } else {
        super.canMoveLeft()
    }
    // KeyHandler asks canMoveRight for DPAD_DOWN.
    override fun canMoveRight() = if (currentFocus == 0) {
        true
    } else {
        super.canMoveRight()
    }
    /**
     * The menu key opens the profile picker only while the button has focus. Its result arrives
     * under SELECT_PROFILE_REQUEST_CODE.
     */
    override fun canMenu() = if (currentFocus == 0) {
        startActivityForResult(SelectProfileActivity.createIntent(this, 1), SELECT_PROFILE_REQUEST_CODE)
        true
    } else {
        super.canMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SELECT_PROFILE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Without an intent or a "profile" extra, the method returns early and the super
                // call at the end is skipped.
                if (data == null) {
                    return
                }
                val profile = data.getParcelableExtra<Profile>("profile")
                    ?: return
                // The reload runs as the switch callback, so the header reads the profile only
                // after the switch.
                viewModel.switchProfile(profile) {
                    settingsOptionHolderViewModel.loadProfile(lifecycle, personalizationRepository)
                }
            }
        }

        // Result of the picker started by the switch option. The chosen profile is opened in
        // CreateOrEditProfileActivity with the flag set to true.
        if (requestCode == EDIT_PROFILE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return
                }
                val profile = data.getParcelableExtra<Profile>("profile")
                    ?: return
                startActivity(CreateOrEditProfileActivity.launcher.createIntent(this, profile.id, profile.name, profile.color, true))
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onProfileSettingSelected(optionId: Int) {
        when (optionId) {
            PROFILE_SETTING_EDIT_PROFILE -> {
                // May be null if loadProfile has not delivered yet. The ids and names are then
                // passed as null with the flag false.
                val profile = settingsOptionHolderViewModel.profile.get()
                CreateOrEditProfileActivity.launcher.createIntent(this, profile?.id, profile?.name, profile?.color, false).apply {
                    startActivity(this)
                }
            }
            PROFILE_SETTING_SWITCH_PROFILE -> {
                val profile = settingsOptionHolderViewModel.profile.get()
                // A null shared counts as not shared. So only a loaded, non-shared profile goes
                // straight to the editor with the flag true; otherwise the picker opens first.
                if (profile != null && profile.shared != true) {
                    CreateOrEditProfileActivity.launcher.createIntent(this, profile.id, profile.name, profile.color, true).apply {
                        startActivity(this)
                    }
                } else {
                    startActivityForResult(SelectProfileActivity.createIntent(this, 0), EDIT_PROFILE_REQUEST_CODE)
                }
            }
            // The parental screen loads the profile's PIN and age settings that its options need,
            // as it does when the settings page opens it.
            PROFILE_SETTING_PARENTAL_CONTROL ->
                startActivity(Intent(this, ParentalOptionActivity::class.java))
            PROFILE_SETTING_LANGUAGE ->
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(this, 6, null))
            PROFILE_SETTING_RECOMMENDATIONS_TV ->
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(this, 27, null))
            PROFILE_SETTING_RECOMMENDATIONS_GO ->
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(this, 28, null))
            PROFILE_SETTING_CONTROLS ->
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(this, 29, null))
            PROFILE_SETTING_FAVOURITES ->
                startActivity(SettingsOptionActivity.ACCESSOR.createIntent(this, 30, null))
            else -> TODO()
        }
    }

    /**
     * Keeps the button highlight and the list focus in step with currentFocus, so only one region
     * looks focused. Call it after every change to currentFocus.
     */
    private fun applyFocus() {
        binding.btnSwitchProfile.apply {
            isSelected = currentFocus == 0
            if (currentFocus == 0) {
                settingsFragment.clearFocus()
            } else {
                settingsFragment.requestFocus()
            }
        }
    }

    companion object Companion {
        fun createIntent(context: Context) = Intent(context, ProfileSettingsActivity::class.java)

        private const val FRAGMENT_ID = "settingsFragment"
        private const val KEY_CURRENT_FOCUS = "currentFocus"

        /**
         * The two codes must differ, because onActivityResult tells the two pickers apart only by
         * them.
         */
        private const val SELECT_PROFILE_REQUEST_CODE = 8766
        private const val EDIT_PROFILE_REQUEST_CODE = 8765

        /**
         * onProfileSettingSelected matches the ids reported by the fragment against these values.
         */
        private const val PROFILE_SETTING_EDIT_PROFILE = 0
        private const val PROFILE_SETTING_SWITCH_PROFILE = 1
        private const val PROFILE_SETTING_PARENTAL_CONTROL = 2
        private const val PROFILE_SETTING_LANGUAGE = 3
        private const val PROFILE_SETTING_RECOMMENDATIONS_TV = 4
        private const val PROFILE_SETTING_RECOMMENDATIONS_GO = 5
        private const val PROFILE_SETTING_CONTROLS = 6
        private const val PROFILE_SETTING_FAVOURITES = 7
    }

    override fun onProfileSwitchCompleted() {
        // Removes the "Profile switcher" fragment only if one is attached. commitAllowingStateLoss
        // lets the removal go ahead even after state has been saved, where a plain commit would
        // throw.
        supportFragmentManager.findFragmentByTag("Profile switcher")?.let {
            supportFragmentManager.beginTransaction().apply {
                remove(it)
                commitAllowingStateLoss()
            }
        }
        // Reloads the header profile and then the list's options, so both reflect the newly active
        // profile.
        settingsOptionHolderViewModel.loadProfile(lifecycle, personalizationRepository)
        settingsFragment.reloadOptions()
    }

}
