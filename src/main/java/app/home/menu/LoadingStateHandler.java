/*
 * Mirrors the view model's loading value into its events flag. Each time loading turns on, it
 * starts a combined request for subscriptions and the current profile. The result goes to
 * TileColorUpdater, which reaches the view model back through this handler, and failures are only
 * logged.
 */
package app.home.menu;

import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwner;

public final class LoadingStateHandler extends Lambda implements Function1 {
    public final MenuViewModel owner;
    public final LifecycleOwner disposables;

    public LoadingStateHandler(MenuViewModel menuViewModel, LifecycleOwner lifecycle) {
        super(1);
        this.owner = menuViewModel;
        this.disposables = lifecycle;
    }

    public final void onLoadingChanged(boolean z) {
        this.owner.getEvents().set(z);
        // A false value only clears the flag; no request starts, and earlier requests are not
        // touched here.
        if (z) {
            MenuViewModel menuViewModel = this.owner;
            // Combines the colour list with the active profile and keeps the subscription in the view model
            MenuViewModel.storeItemRequest(menuViewModel, ObservableFuture
                    .combine(menuViewModel.getPersonalizationRepository().getSubscriptions(), this.owner.getPersonalizationRepository().getCurrentProfile())
                    .onSuccess(new TileColorUpdater(this))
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
