/*
 * Executor task that calculates a poster diff between the adapter's current items and a new list.
 * It completes the future with either the DiffResult or the thrown error.
 */
package app.grid.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.List;

public final class LoadHomeTask implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final HomeGridAdapter adapter;
    public final List posters;

    public LoadHomeTask(ConcreteMutableObservableFuture future, HomeGridAdapter adapter, List posters) {
        this.future = future;
        this.adapter = adapter;
        this.posters = posters;
    }

    @Override
    public final void run() {
        try {
            // detectMoves is false, the same as the inline path in setPosters.
            future.onResult(DiffUtil.calculateDiff(new PosterDiffCallback(HomeGridAdapter.getItems(adapter), posters), false));
        } catch (Throwable throwable) {
            // Any Throwable completes the future instead of escaping into the executor.
            future.onResult(throwable);
        }
    }
}
