/*
 * Wraps a Kotlin Function0 as a Runnable so it can be posted to an Android Handler; run discards
 * the function's result.
 */
package app.ui.paging;

public final class RunnableAction implements Runnable {

    public final kotlin.jvm.functions.Function0 action;

    public RunnableAction(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
