/*
 * Computes the DiffUtil result between the adapter's current options and a new list on the
 * adapter's diff executor. It completes the shared future with either the result or the thrown
 * error.
 */
package picker;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.List;

public final class DraggableOptionsDiffRunnable implements Runnable {
    public final ConcreteMutableObservableFuture result;
    public final DraggableOptionAdapter adapter;
    public final List newOptions;

    @Override
    public final void run() {
        Throwable e;
        try {
            // Reads adapter.options when run, not when submitted. The true argument asks DiffUtil
            // to detect moved items.
            this.result.onResult(androidx.recyclerview.widget.DiffUtil.calculateDiff(new DraggableOptionDiffCallback(this.adapter.options, this.newOptions), true));
        } catch (Throwable e2) {
            e = e2;
            // Errors are handed to the future rather than propagating out of the executor thread.
            this.result.onResult(e);
        }
    }

    public DraggableOptionsDiffRunnable(ConcreteMutableObservableFuture concreteMutableObservableFuture, DraggableOptionAdapter draggableOptionAdapter, List list) {
        this.result = concreteMutableObservableFuture;
        this.adapter = draggableOptionAdapter;
        this.newOptions = list;
    }
}
