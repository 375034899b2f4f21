/*
 * Runnable that calls a stored no-argument function; the scheduler posts it with a random delay.
 */
package app.drm;

public final class DelayedInvokeTask implements Runnable {
	public DelayedInvokeTask(kotlin.jvm.functions.Function0 action) {
		this.action = action;
	}

	@Override
	public final void run() {
		action.invoke();
	}

	public final kotlin.jvm.functions.Function0 action;
}
