/*
 * Passes a loaded stream listing to the presenter's loadSession, bound to the lifecycle owner
 * given at construction.
 */
package app.channels.lastwatched;

import app.drm.status.Listing;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TuneResultAction extends Lambda implements Function1 {
    public final LifecycleOwner tuneCallback;
    public final PlaybackPresenter presenter;

    public TuneResultAction(PlaybackPresenter playbackPresenter, LifecycleOwner tuneCallback) {
        super(1);
        this.presenter = playbackPresenter;
        this.tuneCallback = tuneCallback;
    }

    @Override
    public Object invoke(Object obj) {
        onResult((Listing) obj);
        return Unit.INSTANCE;
    }

    /**
     * The listing is forwarded as received, with no null or content checks in this callback.
     */
    public final void onResult(Listing stream) {
        this.presenter.loadSession(this.tuneCallback, stream);
    }
}
