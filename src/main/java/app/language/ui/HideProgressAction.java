/*
 * Callback taking no arguments that, when the host fragment currently has a player view, applies
 * its frame listener and then calls play; without a view it does nothing and still returns Unit.
 */
package app.language.ui;

import app.drm.PlayerSurfaceView;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HideProgressAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final BasePlayerFragment host;

    @Override
    public Object invoke() {
        resumePlayback();
        return Unit.INSTANCE;
    }

    public final void resumePlayback() {
        PlayerSurfaceView playerView = this.host.getPlayerView();
        if (playerView != null) {
            playerView.applyFrameListener();
            playerView.play();
        }
    }

    public HideProgressAction(BasePlayerFragment basePlayerFragment) {
        super(0);
        this.host = basePlayerFragment;
    }
}
