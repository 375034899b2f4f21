/*
 * Executor task that calculates the diff between a RecordingsAdapter's current items and a new
 * list. It completes the future with either the result or the caught error.
 */
package app.grid.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import java.util.List;

public final class LoadRecordingsTask implements Runnable {
    public final ConcreteMutableObservableFuture future;
    public final RecordingsAdapter adapter;
    public final List recordings;

    public LoadRecordingsTask(ConcreteMutableObservableFuture future, RecordingsAdapter adapter, List recordings) {
        this.future = future;
        this.adapter = adapter;
        this.recordings = recordings;
    }

    @Override
    public final void run() {
        try {
            // The default calculateDiff detects moves, unlike the home poster diff.
            future.onResult(DiffUtil.calculateDiff(new RecordingsDiffCallback(RecordingsAdapter.getItems(adapter), recordings)));
        } catch (Throwable throwable) {
            // An error reaches the future's failure path instead of the executor.
            future.onResult(throwable);
        }
    }
}
