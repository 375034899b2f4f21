package app.ui.paging;

/**
 * Wraps a no-argument callback as a Runnable so that a Handler can post it. The callback's result
 * is dropped.
 */
public final class RunnableAction implements Runnable {

    public final i.f.a.a_2 action;

    public RunnableAction(i.f.a.a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
