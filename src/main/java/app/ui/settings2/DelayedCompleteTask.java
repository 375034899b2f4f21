/*
 * Blocks its thread for 2.5 seconds, then completes the given future with Unit. If the sleep or
 * the completion throws, the Throwable is passed to the same future's onResult instead.
 */
package app.ui.settings2;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;

/**
 * Completes the given future after a short delay.
 */
public final class DelayedCompleteTask implements Runnable {
	public final ConcreteMutableObservableFuture future;

	@Override
	public final void run() {
		try {
			ConcreteMutableObservableFuture target = this.future;
			// The sleep blocks whichever thread calls run. SubmitErrorCallback therefore starts it
			// on a new Thread rather than running it directly.
			Thread.sleep(2500L);
			target.onResult(Unit.INSTANCE);
		} catch (Throwable error) {
			// An interrupt during the sleep also ends up here, so the future receives the error
			// instead of Unit.
			this.future.onResult(error);
		}
	}

	public DelayedCompleteTask(ConcreteMutableObservableFuture future) {
		this.future = future;
	}
}
