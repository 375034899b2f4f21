/*
 * Runs after CheckSupportedAction's authorization check succeeds. It hands the stream listing and
 * the parent's recording to the presenter's listener as the new session, then marks the presenter
 * ready.
 */
package app.channels.lastwatched;

import app.drm.status.Listing;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayAndFinishAction extends Lambda implements Function0 {
    public final CheckSupportedAction parent;
    public final Listing streamInfo;

    public PlayAndFinishAction(CheckSupportedAction checkSupportedAction, Listing listing) {
        super(0);
        this.parent = checkSupportedAction;
        this.streamInfo = listing;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        // The listener is notified before setReady(true), so it sees the new session before the
        // ready flag changes.
        PlaybackPresenter.getListener(this.parent.presenter).onSessionChanged(this.streamInfo, this.parent.recording);
        this.parent.presenter.setReady(true);
    }
}
