/*
 * Computes the DiffUtil result from the previously submitted profile list to the new one on the
 * profile adapter's executor. It completes the shared future with the result or the thrown error.
 */
package picker;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.List;

public final class ProfileDiffRunnable implements Runnable {
    public final ConcreteMutableObservableFuture result;
    public final List oldProfiles;
    public final List newProfiles;

    @Override
    public final void run() {
        Throwable e;
        try {
            // Both lists were fixed at submission; the one-argument calculateDiff also detects
            // moves.
            this.result.onResult(androidx.recyclerview.widget.DiffUtil.calculateDiff(new ProfileDiffCallback(this.oldProfiles, this.newProfiles)));
        } catch (Throwable e2) {
            e = e2;
            // Errors go to the future instead of propagating out of the executor thread.
            this.result.onResult(e);
        }
    }

    public ProfileDiffRunnable(ConcreteMutableObservableFuture concreteMutableObservableFuture, List oldList, List list) {
        this.result = concreteMutableObservableFuture;
        this.oldProfiles = oldList;
        this.newProfiles = list;
    }
}
