/*
 * Edits one group of recordings, narrowed by the show, season and channel extras from newIntent,
 * and routes deletes through a confirmation dialog. The extras are read lazily and handed to a
 * RangeLoader from createViewModel. showConfirmation asks that loader what the selection holds to
 * pick a DeleteConfiguration, and the dialog's cancel callback hands that configuration back to
 * the loader. The dialog is added and removed under one shared tag.
 */
package com.ralrevex.horizongo.core.activity.edit.recordings

import app.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.episode.adapter.EpisodePosterAdapter
import app.recordings.edit.args.DeleteSelectedAction
import app.recordings.edit.args.RecordingGroupToggleHandler
import app.recordings.ui.ConfirmRecordingDeleteFragment
import app.recordings.ui.ConfirmRecordingDeleteFragment.DeleteConfiguration
import app.recordings.ui.ConfirmRecordingDeleteFragment.DeleteListener
import app.ui.collection.edit.BaseEditCollectionActivity
import app.ui.collection.edit.DeleteConfirmationType
import app.ui.observe.LiveDataObserveKt.observe
import app.epg.channels.actions.BaseListPresenter
import app.epg.channels.actions.ChannelsView
import app.epg.channels.actions.RangeLoader

class EditRecordingGroupActivity : BaseEditCollectionActivity(), ChannelsView,
    DeleteListener {
    /**
     * Each extra is read on first access only. A missing extra gives 0, 0L or null, and the showId
     * key feeds recordingShowId.
     */
    private val filter: Int by lazy { intent.getIntExtra("filter", 0) }

    private val mode: Int by lazy { intent.getIntExtra("mode", 0) }

    private val endIndex: Long by lazy { intent.getLongExtra("endIndex", 0L) }

    private val channelId: String? by lazy { intent.getStringExtra("channelId") }

    private val seasonId: String? by lazy { intent.getStringExtra("seasonId") }

    private val recordingShowId: String? by lazy { intent.getStringExtra("showId") }

    var primaryEnabled: Boolean= true
        set(enabled) {
            field = enabled
        }
    var secondaryEnabled: Boolean=true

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
     * The lazy fields are first read here, so the loader gets the Intent values. The RangeLoader
     * casts elsewhere rely on this return type.
     */
    override fun createViewModel() = RangeLoader(
        this,
        this,
        filter,
        mode,
        recordingShowId,
        seasonId,
        channelId,
        endIndex
    )

    override fun getTitleResId(): Int {
        return resources.getDimensionPixelSize(R.dimen.episode_poster_item_width)
    }

    override fun createAdapter(presenter: BaseListPresenter<*>) =
        EpisodePosterAdapter(this, presenter, DeleteSelectedAction(this, presenter))

    /**
     * Sets deleteResultKey with RESULT_OK before the delayed refresh, so the caller receives it
     * when this activity finishes.
     */
    override fun showLoading() {
        val data = Intent()
        data.putExtra("deleteResultKey", deleteResult)
        setResult(Activity.RESULT_OK, data)
        refreshDelayed()
    }

    /**
     * Does nothing when no fragment carries the tag. commitAllowingStateLoss lets the removal run
     * even after state is saved, where commit would throw.
     */
    private fun hideConfirmation() {
        val fragment = supportFragmentManager.findFragmentByTag("confirmationFragment")
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onConfirmDelete(all: Boolean, configuration: DeleteConfiguration?) {
    }

    /**
     * Planned calls reload, recorded calls reloadFromStart and mixed calls loadPlannedItems, each
     * with all passed through. Null or any other value skips the loader, and the dialog is removed
     * in every case.
     */
    override fun onConfirmCancel(all: Boolean, configuration: DeleteConfiguration?) {
        val rangeLoader = viewModel as RangeLoader
        when (configuration) {
            DeleteConfiguration.EPISODES_PLANNED -> {
                rangeLoader.reload(lifecycleOwner, all)
            }

            DeleteConfiguration.EPISODES_RECORDED -> {
                rangeLoader.reloadFromStart(lifecycleOwner, all)
            }

            DeleteConfiguration.EPISODES_MIXED -> {
                rangeLoader.loadPlannedItems(lifecycleOwner, all)
            }

            else -> {
            }
        }
        hideConfirmation()
    }

    /**
     * Turns off item animation, then shows a long toast: filter 0 picks the recordings message,
     * and any other value picks the planned one.
     */
    override fun hideLoading() {
        adapter.setItemAnimatorEnabled(false)
        showToast(
            if (filter == 0) R.string.recordings_label_error else R.string.recordings_planned_recordings_label_error,
            Toast.LENGTH_LONG
        )
    }

    /**
     * Checks run in order, so when both checks would pass the result is EPISODES_RECORDED, and
     * EPISODES_MIXED comes only when neither does. all is true from showDeleteAllConfirm and false
     * from showDeleteSelectedConfirm.
     */
    private fun showConfirmation(all: Boolean) {
        val rangeLoader = viewModel as RangeLoader
        val configuration: DeleteConfiguration = when {
            rangeLoader.hasRecordedOrOngoing(all) -> DeleteConfiguration.EPISODES_RECORDED
            rangeLoader.hasPlanned(all) -> DeleteConfiguration.EPISODES_PLANNED
            else -> DeleteConfiguration.EPISODES_MIXED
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
     * Request code 1863 finishes the activity whatever the result code, and super still runs
     * afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1863) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Loading-state changes from the loader go to a RecordingGroupToggleHandler that holds this
     * activity.
     */
    override fun onStart() {
        super.onStart()
        val rangeLoader = viewModel as RangeLoader
        observe(
            rangeLoader.isLoadingState,
            lifecycleOwner,
            RecordingGroupToggleHandler(this)
        )
    }

    companion object {
        fun newIntent(
            context: Context, filter: Int, mode: Int, endIndex: Long, channelId: String?,
            seasonId: String?, showId: String?
        ): Intent {
            return Intent(context, EditRecordingGroupActivity::class.java)
                .putExtra("filter", filter)
                .putExtra("mode", mode)
                .putExtra("endIndex", endIndex)
                .putExtra("channelId", channelId)
                .putExtra("seasonId", seasonId)
                .putExtra("showId", showId)
        }
    }
}
