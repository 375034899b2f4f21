package app.player.controller;

public final class UnitResultAction extends i.f.b.l_2 implements i.f.a.b_2 {
    /**
     * Both constructor arguments are ignored. This callback discards its input and does nothing.
     */
    public UnitResultAction(BasePlayerPresenter basePlayerPresenter, b.l.l_2 owner) {
        super(1);
    }

    public final void run(i.x unit) {
        // Nothing to do on success.
    }

    @Override
    public Object invoke(Object o) {
        run((i.x) o);
        return i.x.a;
    }
}
