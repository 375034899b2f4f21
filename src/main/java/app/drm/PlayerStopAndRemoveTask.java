package app.drm;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stops the player, then removes its view from its parent on the main thread.
 */
public final class PlayerStopAndRemoveTask implements Runnable {
    @Override
    public void run() {
        // The player may only be released on its application thread; the view removal is posted to the
        // main looper after it.
        new Handler(player.getApplicationLooper()).post(player::release);
        new Handler(Looper.getMainLooper()).post(new ViewRemover(this));
    }

    public static final PlayerSurfaceView getView(PlayerStopAndRemoveTask task) {
        return task.view;
    }

    public PlayerStopAndRemoveTask(SimpleExoPlayer player, PlayerSurfaceView view) {
        this.player = player;
        this.view = view;
    }

    public final SimpleExoPlayer player;
    public final PlayerSurfaceView view;
}
