/*
 * Runnable posted by PausedIdleDecoration.onHide; when the computed delay elapses, it invokes the
 * decoration's onTimeout.
 */
package app.decoration;

public final class PausedIdleTimeoutTask implements Runnable {
    public final PausedIdleDecoration decoration;

    @Override public final void run() {
        PausedIdleDecoration.getOnTimeout(decoration).invoke();
    }

    public PausedIdleTimeoutTask(PausedIdleDecoration decoration) {
        this.decoration = decoration;
    }
}
