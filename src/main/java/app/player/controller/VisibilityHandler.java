package app.player.controller;

/**
 * Success callback for the watchlist check. It publishes the result to the presenter's visibility
 * flag.
 */
public final class VisibilityHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final BasePlayerPresenter presenter;

    public VisibilityHandler(BasePlayerPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void updateVisibility(boolean z) {
        this.presenter.getVisibilityFlag().a(z);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxing a null result throws NullPointerException.
        updateVisibility((Boolean) obj);
        i.x unit = i.x.a;
        return unit;
    }

}
