/*
 * Adapts a Kotlin no-argument function to Runnable; each run calls invoke and ignores its result.
 */
package app.detail.options;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final Function0 action;

    public InvokeRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
