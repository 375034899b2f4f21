package app.player.controller;

public final class ErrorLogger extends i.f.b.l_2 implements i.f.a.b_2 {
    public ErrorLogger(BasePlayerPresenter basePlayerPresenter, b.l.l_2 owner) {
        super(1);
    }

    /**
     * Only logs the error. Nothing is shown to the user and playback is not stopped.
     */
    public final void logError(Throwable th) {
        c.h.b.a_2.a(th);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return i.x.a;
    }
}
