/*
 * Error callback that, on any Throwable, asks the captured detail view model to recompute its
 * remaining label through DetailViewModel.refreshRemaining. The error itself is ignored.
 */
package app.frequency.rotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemainingLabelFallback extends Lambda implements Function1 {
    public final DetailViewModel $this_resetRemainingLabel;

    public RemainingLabelFallback(DetailViewModel detailViewModel) {
        super(1);
        this.$this_resetRemainingLabel = detailViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        showRemainingLabel((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void showRemainingLabel(Throwable error) {
        DetailViewModel.refreshRemaining(this.$this_resetRemainingLabel);
    }
}
