/*
 * When run, hands the view's entered value to the view's value listener; if no listener is set,
 * nothing happens.
 */
package app.ui.numeric;

import com.ralrevex.horizongo.core.view.component.numeric.NumericChannelInputView;

import kotlin.jvm.functions.Function1;

public final class NumericChannelInputRunnable implements Runnable {
    public final NumericChannelInputView view;

    public NumericChannelInputRunnable(NumericChannelInputView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The listener is read at run time, not at construction, so one set or cleared later still
        // applies.
        Function1 listener = NumericChannelInputView.getValueListener(this.view);
        if (listener != null) {
            listener.invoke(NumericChannelInputView.getEnteredValue(this.view));
        }
    }
}
