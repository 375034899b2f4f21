package app.epg.channels.ui;

import app.log.LogFacade;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

public final class EpgErrorHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final NewEpgViewModel model;

    public EpgErrorHandler(NewEpgViewModel newEpgViewModel) {
        super(1);
        this.model = newEpgViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        handleError((Throwable) obj);
        return i.x.a;
    }

    /**
     * Logs, then pushes false, the same result as a profile with no favorites.
     */
    public final void handleError(Throwable th) {
        LogFacade.error(th);
        this.model.getRefreshTrigger().a(false);
    }
}
