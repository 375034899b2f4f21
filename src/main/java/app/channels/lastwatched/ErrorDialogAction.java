/*
 * Playback error handler that logs the throwable and then starts the generic error screen from the
 * presenter's context, with that throwable attached.
 */
package app.channels.lastwatched;

import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogAction extends Lambda implements Function1 {
    public final PlaybackPresenter presenter;

    public ErrorDialogAction(PlaybackPresenter playbackPresenter) {
        super(1);
        this.presenter = playbackPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * Logging comes before startActivity, so the error is recorded even if launching the screen
     * fails.
     */
    public final void onError(Throwable error) {
        LogFacade.error(error);
        PlaybackPresenter.getContext(this.presenter).startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, PlaybackPresenter.getContext(this.presenter), null, null, error, 6, null));
    }
}
