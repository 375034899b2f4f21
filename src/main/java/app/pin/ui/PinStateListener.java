/*
 * Kotlin two-argument callback that unboxes both Booleans and passes them, in order, as the clear
 * and process button states to PinEntryFragment.updateButtons.
 */
package app.pin.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards the button enabled states to the pin fragment.
 */
public final class PinStateListener extends Lambda<Unit> implements Function2<Boolean, Boolean, Unit> {
    @Override
    public Unit invoke(Boolean p1, Boolean p2) {
        // Auto-unboxing into the boolean parameters throws NullPointerException if either argument
        // is null.
        updateState(p1, p2);
        return Unit.INSTANCE;
    }

    public final void updateState(boolean clearButtonEnabled, boolean processButtonEnabled) {
        viewModel.updateButtons(clearButtonEnabled, processButtonEnabled);
    }

    public PinStateListener(PinEntryFragment viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    public final PinEntryFragment viewModel;
}
