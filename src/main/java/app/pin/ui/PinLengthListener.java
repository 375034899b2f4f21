/*
 * Adapts a Kotlin one-argument callback to PinEntryFragment.handleKey by unboxing the Integer to
 * an int.
 */
package app.pin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards each entered digit to the pin fragment.
 */
public final class PinLengthListener extends Lambda<Unit> implements Function1<Integer, Unit> {
    @Override
    public Unit invoke(Integer p1) {
        // Unboxing throws NullPointerException if the argument is null.
        invoke(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int p1) {
        viewModel.handleKey(p1);
    }

    public PinLengthListener(PinEntryFragment viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final PinEntryFragment viewModel;
}
