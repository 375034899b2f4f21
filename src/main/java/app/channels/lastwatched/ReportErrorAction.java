/*
 * Logs an error and opens the generic error activity through BaseApplication's start-for-result
 * helper. It passes 1863, the same value used by ReportTuneErrorAction and
 * ShowErrorWithContextAction.
 */
package app.channels.lastwatched;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReportErrorAction extends Lambda implements Function1 {
    public final PlaybackPresenter presenter;

    public ReportErrorAction(PlaybackPresenter playbackPresenter) {
        super(1);
        this.presenter = playbackPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    /**
     * The error is logged first, so it is recorded even if the activity cannot be started.
     */
    public final void onError(Throwable throwable) {
        LogFacade.error(throwable);
        BaseApplication.Companion.startActivityForResultInContext(PlaybackPresenter.getContext(this.presenter), GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, PlaybackPresenter.getContext(this.presenter), null, null, throwable, 6, null), 1863);
    }
}
