/*
 * Connects a frequency video player to its playback controls and to an options presenter. The init
 * block builds PlayerControls with the app's tick scheduler and this listener, then binds the
 * player state to the timeout and progress callbacks. A still-watching timeout calls onFinished,
 * and each selected key goes to the presenter.
 */
package app.frequency.video.player

import androidx.fragment.app.FragmentActivity
import app.base2.BaseApplication
import app.breadcrumb.StillWatchingTimeoutListener
import app.player.controller.PlaybackController
import app.player.controller.PlayerLiveState
import app.player.nowplaying.PlayerControls

class FrequencyPlayerListener(
        activity: FragmentActivity,
        playerState: PlayerLiveState,
        controller: PlaybackController,
        private val onFinished: () -> Unit,
        onTimeout: () -> Unit,
        onProgress: (Long, Boolean) -> Unit): StillWatchingTimeoutListener {

    // The player screen hands it the remote's menu key (onStop: the video's options).
    val delegate: FrequencyPresenter = FrequencyPresenter(activity, controller)
    val player: PlayerControls

    init {
        player = PlayerControls((activity.applicationContext as BaseApplication).appComponent.tickScheduler, this, true, null)
        player.bindPlayback(playerState, onTimeout, onProgress)
    }

    fun onChannelSelected(key: String) {
        delegate.setSelectedOption(key)
    }

    override fun onTimeout() {
        onFinished()
    }
}
