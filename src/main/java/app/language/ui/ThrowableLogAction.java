package app.language.ui;

import app.log.LogFacade;

import i.f.b.l_2;
import i.x;

/**
 * Error callback: every Throwable passed in goes to LogFacade.error, and nothing is rethrown.
 */
public final class ThrowableLogAction extends l_2 implements i.f.a.b_2 {
    public final void onError(Throwable th) {
        LogFacade.error(th);
    }

    @Override
    public Object invoke(Object th) {
        onError((Throwable) th);
        return x.a;
    }

    public ThrowableLogAction(BasePlayerFragment basePlayerFragment) {
        super(1);
    }
}
