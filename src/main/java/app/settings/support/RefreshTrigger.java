/*
 * Success callback for AccountSyncViewModel: it ignores its Unit argument and calls onDone on the
 * view model's callback, returning Unit from invoke.
 */
package app.settings.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RefreshTrigger extends Lambda implements Function1 {
    public final AccountSyncViewModel viewModel;

    public final void onRetry(Unit unit) {
        viewModel.getCallback().onDone();
    }

    @Override
    public Object invoke(Object p1) {
        onRetry((Unit) p1);
        return Unit.INSTANCE;
    }

    public RefreshTrigger(AccountSyncViewModel p1) {
        super(1);
        this.viewModel = p1;
    }
}
