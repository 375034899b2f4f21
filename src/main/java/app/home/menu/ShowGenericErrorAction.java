/*
 * A one-argument function object that takes a Throwable and reports it. It logs the Throwable
 * through LogFacade, then starts GenericErrorActivity in the owning MenuNavigator's host and
 * passes the Throwable into the intent. invoke adapts the untyped Function1 call to showError and
 * returns Unit.
 */
package app.home.menu;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowGenericErrorAction extends Lambda implements Function1 {
    public final MenuNavigator owner;

    public ShowGenericErrorAction(MenuNavigator menuNavigator) {
        super(1);
        this.owner = menuNavigator;
    }

    /**
     * The host from MenuNavigator.getHost is used twice: as the context that starts the activity,
     * and as the context that builds its intent.
     */
    public final void showError(Throwable th) {
        LogFacade.error(th);
        BaseApplication.Companion.startActivityInContext(MenuNavigator.getHost(this.owner), GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, MenuNavigator.getHost(this.owner), null, null, th, 6, null));
    }

    @Override
    public Object invoke(Object obj) {
        // If the argument is not a Throwable, this cast throws ClassCastException before anything
        // is logged.
        showError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
