package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLogger extends Lambda implements Function1 {
    /**
     * Every error is passed to LogFacade.error. The fragment given to the constructor is not kept.
     */
    public final void logError(Throwable th) {
        app.log.LogFacade.error(th);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public ErrorLogger(VodPlayerFragment vodPlayerFragment) {
        super(1);
    }
}
