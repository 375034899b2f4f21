/*
 * Adapts a no-argument Kotlin function to a Runnable, so it can be posted to an Android Handler.
 */
package app.mqtt.connect;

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
