/*
 * Logs a failure and then resets the view model's events flag to false; this is the same flag
 * LoadingStateHandler sets from the loading value.
 */
package app.home.menu;

import app.log.LogFacade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorStateHandler extends Lambda implements Function1 {
    public final MenuViewModel owner;

    public ErrorStateHandler(MenuViewModel menuViewModel) {
        super(1);
        this.owner = menuViewModel;
    }

    public final void onError(Throwable th) {
        LogFacade.error(th);
        this.owner.getEvents().set(false);
    }

    @Override
    public final Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
