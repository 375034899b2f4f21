/*
 * Wraps a Kotlin no-argument function as a Runnable; run invokes the function and ignores its
 * return value.
 */
package app.section.analytics;

import kotlin.jvm.functions.Function0;

public final class FunctionRunnable implements Runnable {
    public final Function0 action;

    public FunctionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        Function0 function = this.action;
        function.invoke();
    }
}
