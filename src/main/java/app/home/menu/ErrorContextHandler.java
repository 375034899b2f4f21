/*
 * Handles a failure in the view model's loading flow. It clears the loading flag, logs the
 * throwable and opens the generic error activity in the context captured at construction.
 */
package app.home.menu;

import android.content.Context;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorContextHandler extends Lambda implements Function1 {
    public final MenuViewModel owner;
    public final Context context;

    public ErrorContextHandler(MenuViewModel menuViewModel, Context context2) {
        super(1);
        this.owner = menuViewModel;
        this.context = context2;
    }

    public final void onContextError(Throwable th) {
        // The flag is cleared first, so loading is already off even if logging or launching the
        // activity throws.
        this.owner.getLoading().set(false);
        LogFacade.error(th);
        BaseApplication.Companion.startActivityInContext(this.context,
                GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, this.context, null, null, th, 6, null));
    }

    @Override
    public final Object invoke(Object obj) {
        onContextError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
