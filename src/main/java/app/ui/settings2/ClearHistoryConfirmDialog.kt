/*
 * Confirmation dialog with two options: id 0 clears the stored history of the current user and id
 * 1 cancels. Either choice then reports success to the host activity, which must implement
 * ResultCallback or the cast throws.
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

class ClearHistoryConfirmDialog : OptionSelectorDialog<SimpleOption>() {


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
        // Matches the option id, not its position; every other id skips straight to the success
        // callback.
        if (item.id == 0) {
            val userId = profileRepository.userId ?: ""
            val editor = settingsStore.edit()
            // The key is HISTORY_KEY followed by the current user id, so only that user's entry is
            // removed, and the removal is committed before the toast is shown.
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
