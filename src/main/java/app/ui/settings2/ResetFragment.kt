/*
 * Confirms a settings reset as a two-step chain: choosing reset fetches the channel feed, and
 * performReset then writes station order through resetRepository. Cancel reports failure to the
 * hosting activity. Each step keeps its future in a field and cancels the earlier one before
 * starting, so repeated taps leave at most one fetch and one write in flight, both observed on the
 * dialog lifecycle.
 */
package app.ui.settings2

import app.R
import app.account.settings.ProfileStationSettingsList
import app.analytics.events.ErrorEvents
import app.channels.ChannelRepository
import app.guide.model.ChannelGuide
import app.observable.ObservableFuture
import app.profile.ProfileRepository
import app.ui.options.SimpleOption
import app.ui.options2.OptionSelectorDialog
import app.settings.ResultCallback
import javax.inject.Inject

class ResetFragment : OptionSelectorDialog<SimpleOption>() {

    @Inject lateinit var settingsStore: ErrorEvents
    @Inject lateinit var settingsRepository: ChannelRepository
    @Inject lateinit var resetRepository: ProfileRepository

    private var pendingFetch: ObservableFuture<ChannelGuide>? = null
    private var pendingReset: ObservableFuture<Unit>? = null

    override fun buildItems(): List<SimpleOption> {
        return listOf(
            SimpleOption(0, getString(R.string.general_reset)),
            SimpleOption(1, getString(R.string.general_cancel))
        )
    }

    override fun onItemSelected(option: SimpleOption) {
        when (option.id) {
            // Ids 0 and 1 come from buildItems; any id other than 0 counts as cancel.
            0 -> resetSettings()
            else -> (activity as ResultCallback).onFailure()
        }
    }

    private fun resetSettings() {
        pendingFetch
            ?.cancel()

        pendingFetch =
            settingsRepository.requestChannelFeed(false)
                .onSuccess(ChannelsLoadCallback(this))
                .onError(ChannelsErrorCallback(this))
                .observe(lifecycleOwner)
    }

    private fun performReset(stationSettings: ProfileStationSettingsList) {
        pendingReset
            ?.cancel()

        pendingReset =
            resetRepository.putStationOrder(stationSettings)
                .onSuccess(ResetSucceededAction(this))
                .onError(ErrorCallback(this))
                .observe(lifecycleOwner)
    }

    companion object {
        /**
         * Gives outside code access to the private performReset.
         */
        @JvmStatic fun onSettingsReset(fragment: ResetFragment, stationSettings: ProfileStationSettingsList) = fragment.performReset(stationSettings)
    }
}
