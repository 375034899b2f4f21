/*
 * Error callback that logs the Throwable it receives through LogFacade.error and returns Unit.
 */
package app.player;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaybackErrorLogger extends Lambda implements Function1 {
    @Override
    public Object invoke(Object p1) {
        // A non-Throwable argument fails this cast with ClassCastException before anything is
        // logged.
        logError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        LogFacade.error(error);
    }

    public PlaybackErrorLogger(LinearPlayerActivity activity) {
        // Arity 1 matches the single Throwable argument.
        super(1);
    }
}
