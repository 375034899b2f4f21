/*
 * Error callback that TuneStreamAction attaches to the zipped media group and exclusion request.
 * It only logs the throwable, so a failed tune shows no error screen.
 */
package app.channels.lastwatched;

import app.log.LogFacade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogTuneErrorAction extends Lambda implements Function1 {

    public LogTuneErrorAction(TuneStreamAction tuneStreamAction) {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable throwable) {
        LogFacade.error(throwable);
    }
}
