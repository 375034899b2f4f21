/*
 * Lets the user choose between two reminder lead times, stored as a long under REMINDER_TIME.
 * buildItems reads the stored value, writes 0 when it is missing, and marks the matching option
 * with a checkmark while setting selectedItem. onItemSelected writes the new value, asks
 * ReminderStore to refresh the alarms and reports success to the host activity.
 */
package app.ui.settings2

import app.R
import androidx.core.content.ContextCompat
import app.base2.Drawables
import app.prefs2.PrefsReader
import app.reminder.ReminderStore
import app.settings.ResultCallback
import app.ui.options.SimpleOption
import app.ui.options2.OptionSelectorDialog
import javax.inject.Inject

/**
 * Displays a dialog to select time before program start when reminders will be sent.
 */
class ReminderTimeDialog : OptionSelectorDialog<SimpleOption>() {

    @Inject
    lateinit var settingsStore: PrefsReader
    @Inject
    lateinit var reminderScheduler: ReminderStore

    /**
     * Build the list of items to display
     */
    override fun buildItems(): List<SimpleOption> {
        // Throws if called while detached, since both the strings and the drawable need a context.
        val context = this.context ?: throw IllegalStateException("Receiving actions on detached context")
        // A missing value is written as 0 and committed, so later reads find it and the start
        // option shows as chosen.
        val reminderTime = settingsStore.getLong(REMINDER_TIME)?: run {
            // Initialize preference
            val editor = settingsStore.edit()
            editor.putLong(REMINDER_TIME, 0L)
            editor.commit()
            0L
        }
        // Only 0 selects the start option; any other stored value, not just 300_000, marks the
        // five-before option.
        return if (reminderTime == 0L) {
            val selected =  SimpleOption(1,
                getString(R.string.settings_reminder_time_start),
                ContextCompat.getDrawable(context, Drawables.ic_checkmark)
            )
            // Set here because onCreateView passes selectedItem to the adapter right after calling
            // buildItems.
            selectedItem = selected
            listOf(selected,
                SimpleOption(5,
                    getString(R.string.settings_reminder_time_five_before),
                ),
            )
        } else {
            val selected = SimpleOption(5,
                getString(R.string.settings_reminder_time_five_before),
                ContextCompat.getDrawable(context, Drawables.ic_checkmark)
            )
            selectedItem = selected
            listOf(
                SimpleOption(1,
                    getString(R.string.settings_reminder_time_start),
                ),
                selected,
            )
        }
    }

    /**
     * Handle selection of an item
     */
    override fun onItemSelected(item: SimpleOption) {
        // Id 1 stores 0; any other id, including 5, stores 300_000.
        if (item.id == 1) {
            val editor = settingsStore.edit()
            editor.putLong(REMINDER_TIME, 0L)
            editor.commit()
        } else {
            val editor = settingsStore.edit()
            editor.putLong(REMINDER_TIME, 300_000L)
            editor.commit()
        }
        // Runs after the commit so the alarms are refreshed against the new stored value.
        reminderScheduler.refreshAlarms()
        (activity as ResultCallback).onSuccess()
    }

    companion object {
        const val REMINDER_TIME = "reminderTime"
    }
}
