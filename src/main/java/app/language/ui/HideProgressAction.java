package app.language.ui;

import app.drm.PlayerSurfaceView;

import i.f.b.l_2;
import i.x;

/**
 * Resumes playback on the host's player view. Nothing happens while the host has no view.
 */
public final class HideProgressAction extends l_2 implements i.f.a.a_2 {
    public final BasePlayerFragment host;

    @Override
    public Object invoke() {
        resumePlayback();
        return x.a;
    }

    public final void resumePlayback() {
        PlayerSurfaceView playerView = this.host.getPlayerView();
        if (playerView != null) {
            // The frame listener is applied before play() is called.
            playerView.applyFrameListener();
            playerView.play();
        }
    }

    public HideProgressAction(BasePlayerFragment basePlayerFragment) {
        super(0);
        this.host = basePlayerFragment;
    }
}
