package com.ralrevex.horizongo.core.fragment.settings

import app.R
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.options.OptionAdapter
import app.ui.options.SimpleOption
import app.ui.options2.OptionSelectorDialog

/**
 * The settings of the current profile as a list of options. A pick goes to the host's Listener
 * with the option id; the host decides which screen opens.
 */
class ProfileSettingsSelectorFragment : OptionSelectorDialog<SimpleOption>() {

    private var initialFocus = true

    interface Listener {
        fun onProfileSettingSelected(optionId: Int)
    }

    // The ids are the host's option ids: 0 edit profile, 1 the profile's channels, 2 parental
    // control, 3 language. The host's other ids have no screen in this app, so they are not offered.
    override fun buildItems(): List<SimpleOption> = listOf(
        SimpleOption(0, getString(R.string.edit_profile_title_edit_profile)),
        SimpleOption(1, getString(R.string.create_profile_title_choose_channels)),
        SimpleOption(2, getString(R.string.settings_title_parental)),
        SimpleOption(3, getString(R.string.settings_title_app_language))
    )

    override fun onItemSelected(item: SimpleOption) {
        (activity as? Listener)?.onProfileSettingSelected(item.id)
    }

    /**
     * Whether the list takes the focus when its view is created; read once, in onViewCreated.
     */
    fun setInitialFocus(focus: Boolean) {
        initialFocus = focus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initialFocus) requestFocus() else clearFocus()
    }

    fun reloadOptions() {
        updateItems()
    }

    /**
     * Blocks the list's items from focus, so focus cannot come back to them until requestFocus. The
     * list drops its highlight too: its keys (OK) then go on to the host, whose button has the focus.
     */
    fun clearFocus() {
        if (view == null) return
        binding.recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        binding.recyclerView.clearFocus()
        (binding.recyclerView.adapter as? OptionAdapter<*>)?.allowsCasting()
    }

    fun requestFocus() {
        if (view == null) return
        binding.recyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        binding.recyclerView.requestFocus()
        (binding.recyclerView.adapter as? OptionAdapter<*>)?.allowsSeek()
    }
}
