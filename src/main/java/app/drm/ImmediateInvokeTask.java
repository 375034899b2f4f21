/*
 * Runnable that calls a stored no-argument function; the scheduler posts it for the first attempt
 * without delay.
 */
package app.drm;

public final class ImmediateInvokeTask implements Runnable {
	public ImmediateInvokeTask(kotlin.jvm.functions.Function0 action) {
		this.action = action;
	}

	@Override
	public final void run() {
		action.invoke();
	}

	public final kotlin.jvm.functions.Function0 action;
}
