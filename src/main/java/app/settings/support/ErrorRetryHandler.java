/*
 * Error handler for profile verification that passes the throwable, with the lifecycle owner it
 * was built with, to the presenter's handleError through forwardError. The owner is needed because
 * that path may start a password status check.
 */
package app.settings.support;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorRetryHandler extends Lambda implements Function1 {
    public final PinSettingsPresenter owner;
    public final LifecycleOwner lifecycleOwner;

    public final void retryOnError(Throwable it) {
        PinSettingsPresenter.forwardError(owner, lifecycleOwner, it);
    }

    @Override
    public Object invoke(Object p1) {
        retryOnError((Throwable) p1);
        return Unit.INSTANCE;
    }

    public ErrorRetryHandler(PinSettingsPresenter owner, LifecycleOwner lifecycleOwner) {
        super(1);
        this.owner = owner;
        this.lifecycleOwner = lifecycleOwner;
    }
}
