/*
 * Logs a playback failure and opens the generic error activity for it. It uses a plain
 * startActivity call on the presenter's context rather than a start-for-result call.
 */
package app.channels.lastwatched;

import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorDialogWithReportAction extends Lambda implements Function1 {
    public final PlaybackPresenter presenter;

    public ErrorDialogWithReportAction(PlaybackPresenter playbackPresenter) {
        super(1);
        this.presenter = playbackPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * The same throwable object is logged and then placed in the intent, so the error screen
     * receives exactly what was recorded.
     */
    public final void onError(Throwable throwable) {
        LogFacade.error(throwable);
        PlaybackPresenter.getContext(this.presenter).startActivity(GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, PlaybackPresenter.getContext(this.presenter), null, null, throwable, 6, null));
    }
}
