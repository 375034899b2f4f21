/*
 * Wraps a zero-argument Kotlin function as a Runnable; run invokes it and ignores the result.
 */
package app.decoration;

import kotlin.jvm.functions.Function0;

public final class UnitFunctionRunnable implements Runnable {
    public final Function0 action;

    @Override public final void run() {
        action.invoke();
    }

    public UnitFunctionRunnable(Function0 action) {
        this.action = action;
    }
}
