/*
 * Error callback that logs the Throwable it receives through LogFacade.error and returns Unit.
 */
package app.player;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReminderLoadErrorLogger extends Lambda implements Function1 {
    @Override
    public Object invoke   (Object p1) {
        // A non-Throwable argument fails this cast with ClassCastException before logging.
        logReminderLoadError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public final void logReminderLoadError(Throwable error) {
        LogFacade.error(error);
    }

    public ReminderLoadErrorLogger(LinearPlayerReminderActivity activity) {
        super(1);
    }
}
