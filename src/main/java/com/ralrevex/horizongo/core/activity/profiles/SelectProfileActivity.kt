package com.ralrevex.horizongo.core.activity.profiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.R
import app.account.settings.ProfileSwitcherItem
import app.base.activity.BaseActivity
import app.player.header.PlayerHeaderViewModel
import app.profile.create.ProfileEditorViewModel
import app.ui.binding.BaseImageTextBinding
import app.ui.observe.LiveDataObserveKt.observe
import app.ui.options.SimpleOption
import app.ui.options2.OptionSelectorDialog
import com.ralrevex.horizongo.core.model.profile.Profile

/**
 * Lets the user pick one of the account's profiles and hands it back as the "profile" extra of a
 * RESULT_OK. Mode 0 picks a profile to edit, so only the profiles that may be edited are offered;
 * any other mode offers them all.
 */
class SelectProfileActivity : BaseActivity() {

    private val mode by lazy(LazyThreadSafetyMode.NONE) { intent.getIntExtra(EXTRA_MODE, 1) }
    private lateinit var binding: BaseImageTextBinding
    private lateinit var header: PlayerHeaderViewModel
    private lateinit var viewModel: ProfileEditorViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = stateSaver.let {
            val model = ViewModelProvider(this, it.owner).get(ProfileEditorViewModel::class.java)
            it.store(model, ProfileEditorViewModel::class, savedInstanceState)
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_default_options)
        header = PlayerHeaderViewModel(this)
        header.initValues(R.string.general_profiles_overview_title, 0, 0, "")
        binding.setItem(header)

        if (supportFragmentManager.findFragmentById(R.id.fragment_option_selector) == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_option_selector, ProfileOptionsFragment())
                commitNow()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The view model shows its own error screen when the profiles cannot be loaded.
        viewModel.load(this, null)
        observe(viewModel.channelListLive, this) { items -> showProfiles(items.orEmpty()) }
    }

    // The list also holds a "create new" entry (type 1), which is no profile to pick.
    private fun showProfiles(items: List<ProfileSwitcherItem>) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_option_selector) as? ProfileOptionsFragment
                ?: return
        fragment.setProfiles(items.filter { it.type == 0 && it.profile != null && (mode != MODE_EDIT || it.canEdit) })
    }

    fun onProfileChosen(item: ProfileSwitcherItem) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PROFILE, Profile(item.profile!!)))
        finish()
    }

    class ProfileOptionsFragment : OptionSelectorDialog<SimpleOption>() {

        private var profiles: List<ProfileSwitcherItem> = emptyList()

        fun setProfiles(items: List<ProfileSwitcherItem>) {
            profiles = items
            updateItems()
            // As the other option lists whose options come in later: the highlight goes on the list, so the keys choose.
            refreshSelection()
        }

        // The option id is the profile's position in profiles.
        override fun buildItems(): List<SimpleOption> =
            profiles.mapIndexed { index, item -> SimpleOption(index, item.name.orEmpty()) }

        override fun onItemSelected(item: SimpleOption) {
            (activity as? SelectProfileActivity)?.onProfileChosen(profiles[item.id])
        }
    }

    companion object {
        private const val EXTRA_MODE = "mode"
        private const val EXTRA_PROFILE = "profile"
        private const val MODE_EDIT = 0

        fun createIntent(context: Context, mode: Int): Intent =
            Intent(context, SelectProfileActivity::class.java).putExtra(EXTRA_MODE, mode)
    }
}
