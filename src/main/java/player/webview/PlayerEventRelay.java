/*
 * Forwards player callbacks to the event listener registered on a FrequencyPlayerView, and drops a
 * callback when that view has no listener. On ready it also queues a ViewRefresher on the view's
 * handler, so the player's view is placed into the container on that handler's thread.
 */
package player.webview;

import com.quavarix.android.sdk.playback.FrequencyPlayerView;

public class PlayerEventRelay implements PlayerListener {

    public final FrequencyPlayerView playerView;
    public final Player player;

    public PlayerEventRelay(FrequencyPlayerView playerView, Player player) {
        this.playerView = playerView;
        this.player = player;
    }

    @Override
    public void onStateChange(PlaybackState playbackState) {
        // The listener is looked up on each call, so one that is set or removed later takes effect
        // at the next event.
        if (FrequencyPlayerView.eventListenerOf(playerView) != null) {
            FrequencyPlayerView.eventListenerOf(playerView).onStateChange(playbackState);
        }
    }

    @Override
    public void onReady() {
        // The view swap is only queued here; the listener's onReady is called without waiting for
        // the swap to run.
        FrequencyPlayerView.handlerOf(playerView).post(new ViewRefresher(this));
        if (FrequencyPlayerView.eventListenerOf(playerView) != null) {
            FrequencyPlayerView.eventListenerOf(playerView).onReady();
        }
    }

    @Override
    public void onAdSkippable() {
        if (FrequencyPlayerView.eventListenerOf(playerView) != null) {
            FrequencyPlayerView.eventListenerOf(playerView).onAdSkippable();
        }
    }

    @Override
    public void onProgress(double currentTime, double duration) {
        if (FrequencyPlayerView.eventListenerOf(playerView) != null) {
            FrequencyPlayerView.eventListenerOf(playerView).onProgress(currentTime, duration);
        }
    }

    @Override
    public void onError(Error errt) {
        if (FrequencyPlayerView.eventListenerOf(playerView) != null) {
            FrequencyPlayerView.eventListenerOf(playerView).onError(errt);
        }
    }

    /**
     * skipOffset arrives as JsBridge.ad computed it, the ad's skip offset or else the ad duration.
     */
    @Override
    public void onAd(String title, double duration, double skipOffset) {
        if (FrequencyPlayerView.eventListenerOf(playerView) != null) {
            FrequencyPlayerView.eventListenerOf(playerView).onAd(title, duration, skipOffset);
        }
    }
}
