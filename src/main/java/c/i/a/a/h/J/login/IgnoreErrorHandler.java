/*
 * Error callback for BootstrapLoadingViewModel.load. It discards the throwable and returns Unit,
 * leaving backgroundImage as load cleared it.
 */
package c.i.a.a.h.J.login;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IgnoreErrorHandler extends Lambda implements Function1 {

    @Override
    public Object invoke(Object o) {
        ignoreError((Throwable) o);
        return Unit.INSTANCE;
    }

    public IgnoreErrorHandler(BootstrapLoadingViewModel bootstrapLoadingViewModel) {
        super(1);
    }

    // Failures while loading the background are ignored.
    public final void ignoreError(Throwable th) {
    }
}
