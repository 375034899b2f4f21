package app.detail.options;

import i.f.a.a_2;

public final class InvokeRunnable implements Runnable {
    public final a_2 action;

    /**
     * Action is not null-checked; a null fails only when run() executes.
     */
    public InvokeRunnable(a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
