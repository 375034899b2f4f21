/*
 * Invoking it casts the presenter to RangeLoader and has it load its range for this activity; a
 * presenter that is not a RangeLoader makes the cast throw.
 */
package app.recordings.edit.args

import app.epg.channels.actions.BaseListPresenter
import app.epg.channels.actions.RangeLoader
import com.ralrevex.horizongo.core.activity.edit.recordings.EditRecordingGroupActivity

class DeleteSelectedAction(
    private val activity: EditRecordingGroupActivity,
    private val viewModel: BaseListPresenter<*>
) : () -> Unit {
    override fun invoke() {
        (viewModel as RangeLoader)
            .loadRange(activity)
    }
}
