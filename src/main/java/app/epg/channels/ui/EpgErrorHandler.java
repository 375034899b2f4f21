/*
 * Logs a failure and sets the model's refreshTrigger to false, undoing the true value
 * EpgLoadingHandler sets when favourites exist.
 */
package app.epg.channels.ui;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

public final class EpgErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final NewEpgViewModel model;

    public EpgErrorHandler(NewEpgViewModel newEpgViewModel) {
        super(1);
        this.model = newEpgViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void handleError(Throwable th) {
        LogFacade.error(th);
        this.model.refreshTrigger.set(false);
    }
}
