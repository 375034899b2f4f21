/*
 * No-argument function that, when invoked, clears pending work on the Handler of the
 * SeriesPresenter held by the captured PlaybackDataWithBundleHandler.
 */
package app.vod.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelPresenterCallbacks extends Lambda<Unit> implements Function0<Unit> {
    public final PlaybackDataWithBundleHandler this$0;

    public CancelPresenterCallbacks(PlaybackDataWithBundleHandler playbackDataWithBundleHandler) {
        super(0);
        this.this$0 = playbackDataWithBundleHandler;
    }

    @Override
    public Unit invoke() {
        cancelCallbacks();
        return Unit.INSTANCE;
    }

    public final void cancelCallbacks() {
        // A null token makes removeCallbacksAndMessages drop every queued callback and message on
        // that handler.
        SeriesPresenter.handlerOf(this.this$0.presenter).removeCallbacksAndMessages(null);
    }
}
