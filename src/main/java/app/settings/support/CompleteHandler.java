/*
 * Success handler for profile verification in PinSettingsPresenter: it ignores the Unit result and
 * runs the presenter's onSuccess callback.
 */
package app.settings.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CompleteHandler extends Lambda implements Function1 {
    public final PinSettingsPresenter owner;

    public final void handleComplete(Unit unit) {
        PinSettingsPresenter.access$getOnSuccess$p(owner).invoke();
    }

    @Override
    public Object invoke(Object p1) {
        handleComplete((Unit) p1);
        return Unit.INSTANCE;
    }

    public CompleteHandler(PinSettingsPresenter owner) {
        super(1);
        this.owner = owner;
    }
}
