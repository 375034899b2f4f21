/*
 * A Runnable that calls resetPlayback on the PlayerLiveState it holds.
 * PlaybackController.delayedPause posts it with a 600 ms delay.
 */
package app.decoration;

import app.player.controller.PlayerLiveState;

public final class SessionPauseTask implements Runnable {
    public final PlayerLiveState session;

    public SessionPauseTask(PlayerLiveState playerLiveState) {
        this.session = playerLiveState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.session.resetPlayback();
    }
}
