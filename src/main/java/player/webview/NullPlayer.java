/*
 * Player that ignores every command and reports an idle state: isPlaying is false, current time
 * and duration read 0 and there is no view. Player.NULL_PLAYER holds a shared instance of it.
 */
package player.webview;

import android.content.Context;
import android.view.View;
import app.client.AbstractClient.ClientInfo;
import player.webview.plugins.ConvivaAdTracker;
import player.webview.plugins.ConvivaConfig;

/**
 * Player that does nothing.
 */
public final class NullPlayer implements Player {

    @Override
    public void load(Context context, String apiUrl, String authToken, String deviceId, ConvivaConfig convivaPlugin,
                     ConvivaAdTracker adsPlugin, PlayerListener listener) {

    }

    @Override
    public void setTracker(ClientInfo tracker) {

    }

    @Override
    public void loadVideo(String contentId, boolean autoStart) {

    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void seekTo(double time) {

    }

    @Override
    public double getCurrentTime() {
        return 0;
    }

    @Override
    public double getDuration() {
        return 0;
    }

    @Override
    public View getView() {
        // Any caller that adds this view has to handle null, as ViewRefresher does before calling
        // addView.
        return null;
    }

    @Override
    public void stop() {

    }
}
