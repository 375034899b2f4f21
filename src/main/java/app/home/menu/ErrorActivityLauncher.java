/*
 * Handles a failure by logging the throwable and then starting the generic error activity on the
 * owner's host, with the throwable passed into the intent.
 */
package app.home.menu;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorActivityLauncher extends Lambda implements Function1 {
    public final MenuNavigator owner;

    public ErrorActivityLauncher(MenuNavigator menuNavigator) {
        super(1);
        this.owner = menuNavigator;
    }

    public final void onError(Throwable th) {
        LogFacade.error(th);
        // The host is read twice from the owner: once as the context that starts the activity and
        // once to build the intent.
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
