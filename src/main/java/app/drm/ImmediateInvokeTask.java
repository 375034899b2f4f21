package app.drm;

public final class ImmediateInvokeTask implements Runnable {
	public ImmediateInvokeTask(i.f.a.a_2 action) {
		this.action = action;
	}

	@Override
	public final void run() {
		// Posted without a delay, so it runs on the handler's thread.
		action.invoke();
	}

	public final i.f.a.a_2 action;
}
