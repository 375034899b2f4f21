package app.home.menu;

import app.rx.ObservableUtils;

import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

import b.l.l_2;

public final class LoadingStateHandler extends Lambda implements Function1 {
    public final MenuViewModel owner;
    public final l_2 disposables;

    public LoadingStateHandler(MenuViewModel menuViewModel, l_2 lifecycle) {
        super(1);
        this.owner = menuViewModel;
        this.disposables = lifecycle;
    }

    /**
     * Forwards the flag to events. Each true value starts another colour subscription, stored in
     * the view model and bound to the given disposables.
     */
    public final void onLoadingChanged(boolean z) {
        this.owner.getEvents().a(z);
        if (z) {
            MenuViewModel menuViewModel = this.owner;
            // Combines the colour list with the active profile and keeps the subscription in the view model
            MenuViewModel.storeItemRequest(menuViewModel, ObservableUtils
                    .combine(menuViewModel.getNavigationRepository().getColours(), this.owner.getNavigationRepository().getActiveProfile())
                    .onNext(new TileColorUpdater(this))
                    .onError(ErrorLogger.INSTANCE)
                    .bindTo(this.disposables));
        }
    }

    @Override
    public final Object invoke(Object obj) {
        onLoadingChanged(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }
}
