/*
 * Runnable that asks SecurePreferences to write its data encrypted with its own key, then reports
 * the outcome to a future. The future gets Unit on success or the caught Throwable on failure.
 */
package app.prefs;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Unit;

public final class PrefWriteTask implements Runnable {
    public final ConcreteMutableObservableFuture future;

    public final SecurePreferences writer;

    @Override
    public final void run() {
        try {
            this.writer.writeEncrypted(this.writer.getKey());
            this.future.onResult(Unit.INSTANCE);
        } catch (Throwable t) {
            this.future.onResult(t);
        }
    }

    public PrefWriteTask(ConcreteMutableObservableFuture future, SecurePreferences writer) {
        super();
        this.future = future;
        this.writer = writer;
    }
}
