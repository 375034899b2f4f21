/*
 * Error callback that logs the Throwable it receives through LogFacade.error and returns Unit.
 */
package app.player;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderDismissErrorLogger extends Lambda implements Function1 {

    @Override
    public Object invoke(Object p1) {
        // A non-Throwable argument fails this cast with ClassCastException before anything is
        // logged.
        logReminderDismissError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void logReminderDismissError(Throwable error) {
        LogFacade.error(error);
    }

    /**
     * Arity 1 matches the single Throwable argument.
     */
    public ReminderDismissErrorLogger(LinearPlayerReminderActivity activity) {
        super(1);
    }
}
