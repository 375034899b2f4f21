/*
 * Failure handler for the age limit settings load. It logs the throwable and opens the generic
 * error activity for it in the controller's context; onSave is not called and pendingRequest is
 * left as is.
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

public final class SettingsErrorHandler extends Lambda implements Function1 {
    public final AgeLimitController owner;

    public final void handleError(Throwable it) {
        LogFacade.error(it);
        Context context = AgeLimitController.access$getContext$p(owner);
        Intent intent = GenericErrorActivity.Companion.createIntent$default(GenericErrorActivity.Companion, AgeLimitController.access$getContext$p(owner), null, null, it, 6, null);
        BaseApplication.Companion.startActivityInContext(context, intent);
    }

    @Override
    public Object invoke(Object p1) {
        handleError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public SettingsErrorHandler(AgeLimitController owner) {
        super(1);
        this.owner = owner;
    }
}
