/*
 * Success callback for checkWatchlist. It writes the returned Boolean into the presenter's
 * visibilityFlag; unboxing a null result would throw a NullPointerException.
 */
package app.player.controller;

public final class VisibilityHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final BasePlayerPresenter presenter;

    public VisibilityHandler(BasePlayerPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    public final void updateVisibility(boolean visible) {
        this.presenter.getVisibilityFlag().set(visible);
    }

    @Override
    public Object invoke(Object obj) {
        updateVisibility((Boolean) obj);
        return kotlin.Unit.INSTANCE;
    }

}
