/*
 * Runs the speed test on whichever thread executes this task and settles the future in both cases.
 * It passes Unit when runTest returns and the thrown Throwable itself when runTest fails.
 */
package app.network.failure;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;

public final class LoadTask implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final NetworkSpeedTester carousel;

    public LoadTask(ConcreteMutableObservableFuture future, NetworkSpeedTester carousel) {
        this.future = future;
        this.carousel = carousel;
    }

    @Override
    public final void run() {
        try {
            ConcreteMutableObservableFuture future = this.future;
            this.carousel.runTest();
            future.onResult(Unit.INSTANCE);
        } catch (Throwable e) {
            this.future.onResult(e);
        }

    }
}
