/*
 * Passes each Throwable to LogFacade.error and returns Unit.
 */
package app.epg.channels.ui;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

public final class EpgErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The view model parameter is ignored.
     */
    public EpgErrorLogger(NewEpgViewModel newEpgViewModel) {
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
