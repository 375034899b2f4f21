/*
 * Success callback for OptInAnalyticsViewModel: it discards the Unit result and calls onAccepted
 * on the view model's store. invoke casts its argument to Unit and returns Unit.
 */
package app.settings.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowSuccessHandler extends Lambda implements Function1 {
    public final OptInAnalyticsViewModel viewModel;

    public final void onSuccess(Unit unit) {
        viewModel.getStore().onAccepted();
    }

    @Override
    public Object invoke(Object p1) {
        onSuccess((Unit) p1);
        return Unit.INSTANCE;
    }

    public ShowSuccessHandler(OptInAnalyticsViewModel optInAnalyticsViewModel) {
        super(1);
        this.viewModel = optInAnalyticsViewModel;
    }
}
