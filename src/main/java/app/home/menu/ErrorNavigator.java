package app.home.menu;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback for the menu navigator: it logs the throwable and starts the generic error
 * activity with it, using the owner's host both as the starting context and for the intent.
 */
public final class ErrorNavigator extends Lambda implements Function1 {
    public final MenuNavigator owner;

    public ErrorNavigator(MenuNavigator menuNavigator) {
        super(1);
        this.owner = menuNavigator;
    }

    public final void onError(Throwable th) {
        LogFacade.error(th);
        // Logging comes before the launch, so the failure is recorded even if starting the
        // activity throws.
        BaseApplication.Companion.startActivityInContext(MenuNavigator.getHost(this.owner),
                GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion,
                        MenuNavigator.getHost(this.owner), null, null, th, 6, null));
    }

    @Override
    public final Object invoke(Object obj) {
        onError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
