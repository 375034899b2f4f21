/*
 * Lets the user select recordings in bulk and delete them after confirmation, with filter 0 for
 * recorded items and 1 for planned ones. The extras from newIntent feed a
 * ChannelSelectionViewModel. showConfirmation combines filter with whether the view model reports
 * a selection to pick one of four DeleteConfigurations, then opens the dialog under a fixed tag.
 * The dialog callbacks map that configuration and the all flag to a view model call before
 * removing the dialog.
 */
package com.ralrevex.horizongo.core.activity.edit.recordings

import app.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.episode.adapter.PosterAdapter
import app.recordings.ui.ConfirmRecordingDeleteFragment
import app.recordings.ui.ConfirmRecordingDeleteFragment.DeleteConfiguration
import app.recordings.ui.ConfirmRecordingDeleteFragment.DeleteListener
import app.ui.collection.edit.BaseEditCollectionActivity
import app.ui.collection.edit.DeleteConfirmationType
import app.epg.channels.actions.BaseListPresenter
import app.epg.channels.actions.ChannelSelectionViewModel
import app.epg.channels.actions.ChannelsView

/**
 * Activity for bulk selecting and deleting recordings
 */
class EditRecordingsActivity : BaseEditCollectionActivity(), ChannelsView,
    DeleteListener {
    /**
     * Read once on first use. A missing extra gives 0, which hideLoading and showConfirmation
     * treat as recorded.
     */
    private val filter: Int by lazy { intent.getIntExtra("filter", 0) }

    var primaryEnabled: Boolean = true

    var secondaryEnabled: Boolean = true

    override fun isAllSelected() = primaryEnabled

    override fun isAnySelected() = secondaryEnabled

    override fun getDialogStrings(): DeleteConfirmationType {
        return DeleteConfirmationType.DEFAULT
    }

    override fun showDeleteAllConfirm() {
        showConfirmation(true)
    }

    override fun showDeleteSelectedConfirm() {
        showConfirmation(false)
    }

    /**
     * Reads the extras directly, and a missing totalResults gives 0.
     */
    override fun createViewModel() = ChannelSelectionViewModel(
        this, this, intent.getIntExtra("filter", 0), intent.getLongExtra(
            "totalResults", 0
        )
    )

    override fun getTitleResId(): Int {
        return resources.getDimensionPixelSize(R.dimen.poster_item_default_width)
    }

    override fun createAdapter(presenter: BaseListPresenter<*>) =
        PosterAdapter(
            this,
            presenter,
            null
        )

    /**
     * Does nothing when no dialog carries the tag. commitAllowingStateLoss lets the removal run
     * even after state has been saved.
     */
    private fun hideConfirmation() {
        val fragment = supportFragmentManager.findFragmentByTag("confirmationFragment")
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Sets deleteResultKey with RESULT_OK before the delayed refresh, so the caller gets the
     * result when this activity finishes.
     */
    override fun showLoading() {
        val data = Intent()
        data.putExtra("deleteResultKey", deleteResult)
        setResult(Activity.RESULT_OK, data)
        refreshDelayed()
    }

    /**
     * Only RECORDED_MIXED triggers a call here: refreshOnce(owner, true) for all and
     * refreshWithFlag(owner, true) for a selection. Every other configuration, null included, just
     * closes the dialog.
     */
    override fun onConfirmDelete(all: Boolean, configuration: DeleteConfiguration?) {
        val channelSelectionViewModel = viewModel as ChannelSelectionViewModel
        when (configuration) {
            DeleteConfiguration.RECORDED_MIXED -> if (all) channelSelectionViewModel.refreshOnce(
                lifecycleOwner,
                true
            ) else channelSelectionViewModel.refreshWithFlag(lifecycleOwner, true)

            else -> {}
        }
        hideConfirmation()
    }

    /**
     * Each configuration picks a pair of calls, the first for all and the second for a selection.
     * RECORDED_MIXED reuses the confirm-path calls with false in place of true. Example:
     * PLANNED_SINGLES with all false calls refreshEnabledOnResume.
     */
    override fun onConfirmCancel(all: Boolean, configuration: DeleteConfiguration?) {
        val channelSelectionViewModel = viewModel as ChannelSelectionViewModel
        when (configuration) {
            DeleteConfiguration.PLANNED_MIXED -> if (all) channelSelectionViewModel.refreshOnStart(
                lifecycleOwner
            ) else channelSelectionViewModel.refreshEnabledOnStart(lifecycleOwner)

            DeleteConfiguration.PLANNED_SINGLES -> if (all) channelSelectionViewModel.refreshOnResume(
                lifecycleOwner
            ) else channelSelectionViewModel.refreshEnabledOnResume(lifecycleOwner)

            DeleteConfiguration.RECORDED_MIXED -> if (all) channelSelectionViewModel.refreshOnce(
                lifecycleOwner,
                false
            ) else channelSelectionViewModel.refreshWithFlag(lifecycleOwner, false)

            DeleteConfiguration.RECORDED_SINGLES -> if (all) channelSelectionViewModel.refreshWithoutCache(
                lifecycleOwner
            ) else channelSelectionViewModel.refreshEnabledWithoutCache(
                lifecycleOwner
            )

            else -> {}
        }
        hideConfirmation()
    }

    /**
     * Animation is turned off before the long toast. Filter 0 selects the recordings message, and
     * any other value selects the planned one.
     */
    override fun hideLoading() {
        adapter.setItemAnimatorEnabled(false)
        showToast(
            if (filter == 0) R.string.recordings_label_error else R.string.recordings_planned_recordings_label_error,
            Toast.LENGTH_LONG
        )
    }

    /**
     * all chooses hasActiveItems over hasEnabledSelection. Example: filter 0, all false and an
     * enabled selection give RECORDED_MIXED, while filter 1 with no selection gives
     * PLANNED_SINGLES. A filter other than 0 or 1 returns without showing a dialog.
     */
    private fun showConfirmation(all: Boolean) {
        val channelSelectionViewModel = viewModel as ChannelSelectionViewModel
        val hasSelection =
            if (all) channelSelectionViewModel.hasActiveItems() else channelSelectionViewModel.hasEnabledSelection()
        val configuration: DeleteConfiguration
        if (filter == 1 && hasSelection) {
            configuration = DeleteConfiguration.PLANNED_MIXED
        } else if (filter == 1) {
            configuration = DeleteConfiguration.PLANNED_SINGLES
        } else if (filter == 0 && hasSelection) {
            configuration = DeleteConfiguration.RECORDED_MIXED
        } else if (filter == 0) {
            configuration = DeleteConfiguration.RECORDED_SINGLES
        } else {
            return
        }

        val fragment = ConfirmRecordingDeleteFragment.factory.newInstance(configuration, all)
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(fragment, "confirmationFragment")
        transaction.commit()
    }

    override fun onDismiss() {
        hideConfirmation()
    }

    /**
     * Request code 1863 finishes the activity whatever the result code, and super still runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1863) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * The keys must match those read by the filter field and by createViewModel.
         */
        fun newIntent(context: Context, filter: Int, totalResults: Long): Intent {
            return Intent(context, EditRecordingsActivity::class.java)
                .putExtra("filter", filter)
                .putExtra("totalResults", totalResults)
        }
    }
}
