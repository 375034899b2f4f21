/*
 * On any error, sets the presenter's saved position to 0 and then runs the onComplete callback, so
 * the caller's flow continues instead of stopping.
 */
package app.channels.lastwatched;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetPositionOnErrorAction extends Lambda implements Function1 {
    public final PlaybackPresenter presenter;
    public final Function0 onComplete;

    public ResetPositionOnErrorAction(PlaybackPresenter playbackPresenter, Function0 onComplete) {
        super(1);
        this.presenter = playbackPresenter;
        this.onComplete = onComplete;
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * The reset happens before onComplete runs. Code started by onComplete therefore finds 0
     * stored, the same value SeekPositionAction stores for a missing bookmark offset.
     */
    public final void onError(Throwable ignored) {
        this.presenter.setSavedPosition(0L);
        this.onComplete.invoke();
    }
}
