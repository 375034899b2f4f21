package app.detail.options;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ErrorLogAction extends Lambda implements Function1 {

    /**
     * The fragment argument is not stored; every error goes to LogFacade.error whichever player
     * raised it.
     */
    public ErrorLogAction(LinearPlayerFragment fragment) {
        super(1);
    }

    public final void logError(Throwable throwable) {
        LogFacade.error(throwable);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails here with ClassCastException.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
