/*
 * Failure handler for the credential status request. It logs the throwable and opens the generic
 * error activity built from it in the presenter's context, without calling onError or changing
 * presenter state.
 */
package app.settings.support;

import android.content.Context;
import android.content.Intent;

import app.base2.BaseApplication;
import app.log.LogFacade;
import com.ralrevex.horizongo.core.activity.error.GenericErrorActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PasswordErrorHandler extends Lambda implements Function1 {
    public final PinSettingsPresenter owner;

    public final void handleError(Throwable it) {
        LogFacade.error(it);
        Context context = PinSettingsPresenter.access$getContext$p(owner);
        Intent intent = GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, PinSettingsPresenter.access$getContext$p(owner), null, null, it, 6, null);
        BaseApplication.Companion.startActivityInContext(context, intent);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public PasswordErrorHandler(PinSettingsPresenter owner) {
        super(1);
        this.owner = owner;
    }
}
