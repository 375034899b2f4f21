/*
 * Offers a clear-history option with id 0 and a cancel option with id 1 in the shared option
 * dialog. Clearing removes the history entry for the current user from the settings store and
 * shows a toast. Cancel only closes the flow through the host's success callback.
 */
package app.ui.settings2

import app.R
import android.widget.Toast
import app.prefs2.PrefsReader
import app.settings.ResultCallback
import app.ui.options.SimpleOption
import app.ui.options2.OptionSelectorDialog
import javax.inject.Inject
import service.api.UserSession

/**
 * Displays a dialog to clear all watch history.
 */
class ClearHistoryDialog : OptionSelectorDialog<SimpleOption>() {


    @Inject
    lateinit var settingsStore: PrefsReader

    @Inject
    lateinit var profileRepository: UserSession

    /**
     * Build the list of items to display
     */
    override fun buildItems(): List<SimpleOption> = listOf(
        SimpleOption(
            0,
            getString(R.string.settings_button_clear_history)
        ),
        SimpleOption(
            1,
            getString(R.string.general_cancel)
        ),
    )

    /**
     * Handle selection of an item
     */
    override fun onItemSelected(item: SimpleOption) {
        // Only id 0 changes stored data; cancelling still reaches the onSuccess call below.
        if (item.id == 0) {
            val userId = profileRepository.userId ?: ""
            val editor = settingsStore.edit()
            // Builds a key for each user by appending the user id to HISTORY_KEY, then commits the
            // removal before the toast appears.
            editor.remove("${HISTORY_KEY}${userId}")
            editor.commit()
            notifyListener(R.string.settings_title_history_cleared, Toast.LENGTH_LONG)
        }
        (activity as ResultCallback).onSuccess()
    }

    companion object {
        const val HISTORY_KEY = "lastWatchedChannels"
    }

}
