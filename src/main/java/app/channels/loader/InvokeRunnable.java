/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted on a Handler; run calls invoke and
 * discards the result.
 */
package app.channels.loader;

import kotlin.jvm.functions.Function0;

public final class InvokeRunnable implements Runnable {
    public final Function0 function;

    public InvokeRunnable(Function0 function) {
        this.function = function;
    }

    @Override
    public final void run() {
        this.function.invoke();
    }
}
