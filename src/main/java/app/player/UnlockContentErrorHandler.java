/*
 * Error callback for the unlock screen. It logs the Throwable and then starts the generic error
 * activity with an intent built around that error.
 */
package app.player;

import app.base2.BaseApplication;
import app.log.LogFacade;

import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import com.ralrevex.horizongo.core.activity.player.UnlockContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnlockContentErrorHandler extends Lambda implements Function1 {
    public final UnlockContentActivity activity;

    @Override
    public Object invoke(Object throwable) {
        onUnlockError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void onUnlockError(Throwable error) {
        // Logging comes first, so the error is recorded even if starting the error screen fails.
        LogFacade.error(error);
        // The error is passed into the intent so the error screen receives it; this handler does
        // not finish the unlock activity.
        BaseApplication.Companion.startActivityInContext(activity, GenericErrorActivity.IntentBuilder.createIntent$default(GenericErrorActivity.Companion, activity, null, null, error, 6, null));
    }

    public UnlockContentErrorHandler(UnlockContentActivity activity) {
        super(1);
        this.activity = activity;
    }
}
