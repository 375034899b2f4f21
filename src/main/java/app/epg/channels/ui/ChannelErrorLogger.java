/*
 * Logs a Throwable it is given through LogFacade.error and returns Unit, so it can serve as a
 * one-argument Kotlin error handler.
 */
package app.epg.channels.ui;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

public final class ChannelErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The view model argument is accepted but not stored or used.
     */
    public ChannelErrorLogger(NewEpgViewModel newEpgViewModel) {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void logError(Throwable th) {
        LogFacade.error(th);
    }
}
