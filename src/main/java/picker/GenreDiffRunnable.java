/*
 * Computes the DiffUtil result from the previously submitted genre list to the new one on the
 * genre adapter's executor. It completes the shared future with the result or the thrown error.
 */
package picker;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.List;

public final class GenreDiffRunnable implements Runnable {
    public final ConcreteMutableObservableFuture result;
    public final List oldGenres;
    public final List newGenres;

    @Override
    public final void run() {
        Throwable e;
        try {
            // Both lists were fixed at submission, so the diff does not depend on when genres is
            // swapped. The one-argument calculateDiff also detects moves.
            this.result.onResult(androidx.recyclerview.widget.DiffUtil.calculateDiff(new GenreDiffCallback(this.oldGenres, this.newGenres)));
        } catch (Throwable e2) {
            e = e2;
            this.result.onResult(e);
        }
    }

    public GenreDiffRunnable(ConcreteMutableObservableFuture concreteMutableObservableFuture, List oldList, List list) {
        this.result = concreteMutableObservableFuture;
        this.oldGenres = oldList;
        this.newGenres = list;
    }
}
