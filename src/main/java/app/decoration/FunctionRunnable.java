/*
 * Adapts a zero-argument Kotlin function to Runnable so it can be posted to a Handler; the return
 * value is discarded.
 */
package app.decoration;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {
    public final Function0 action;

    @Override public final void run() {
        action.invoke();
    }

    public FunctionRunnable(Function0 action) {
        this.action = action;
    }
}
