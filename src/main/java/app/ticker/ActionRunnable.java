/*
 * Wraps a Kotlin Function0 so it can be posted to a Handler; run invokes it and discards its
 * result.
 */
package app.ticker;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final Function0 action;

    public ActionRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
