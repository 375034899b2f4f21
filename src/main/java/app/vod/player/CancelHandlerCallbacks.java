/*
 * No-argument function that, when invoked, clears pending work on the Handler of the VodPresenter
 * held by the captured PlaybackDataHandler.
 */
package app.vod.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelHandlerCallbacks extends Lambda<Unit> implements Function0<Unit> {
    public final PlaybackDataHandler this$0;

    public CancelHandlerCallbacks(PlaybackDataHandler playbackDataHandler) {
        super(0);
        this.this$0 = playbackDataHandler;
    }

    @Override
    public Unit invoke() {
        cancelCallbacks();
        return Unit.INSTANCE;
    }

    public final void cancelCallbacks() {
        // Passing null as the token removes every callback and message on that handler, not only
        // the ones this class posted.
        VodPresenter.handlerOf(this.this$0.presenter).removeCallbacksAndMessages(null);
    }
}
