/*
 * Success callback for ConsentViewModel: it runs the view model's onDone function, then sets
 * busyLiveData to false. The busy flag therefore stays true while onDone executes.
 */
package app.settings.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetupSuccessAction extends Lambda implements Function1 {
    public final ConsentViewModel viewModel;

    public final void onSuccess(Unit unit) {
        viewModel.getOnDone().invoke();
        viewModel.getBusyLiveData().set(false);
    }

    @Override
    public Object invoke(Object p1) {
        onSuccess((Unit) p1);
        return Unit.INSTANCE;
    }

    public SetupSuccessAction(ConsentViewModel consentViewModel) {
        super(1);
        this.viewModel = consentViewModel;
    }
}
