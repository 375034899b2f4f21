/*
 * Applies a finished recordings diff to a RecordingsAdapter. It replaces the adapter's items,
 * forgets the saved row and column, dispatches the diff to the adapter itself and then runs the
 * caller's completion callback.
 */
package app.grid.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ApplyRecordingsResult extends Lambda implements Function1 {
    public final RecordingsAdapter adapter;
    public final List recordings;
    public final Function0 onApplied;

    public ApplyRecordingsResult(RecordingsAdapter adapter, List recordings, Function0 onApplied) {
        super(1);
        this.adapter = adapter;
        this.recordings = recordings;
        this.onApplied = onApplied;
    }

    public final void apply(DiffUtil.DiffResult diff) {
        RecordingsAdapter.getItems(adapter).clear();
        RecordingsAdapter.getItems(adapter).addAll(recordings);

        // Both values go back to -1 so that a later allowsSeek, which restores them only when
        // neither is -1, does not move the highlight to a cell of the old list.
        RecordingsAdapter.setSavedFirstPosition(adapter, -1);
        RecordingsAdapter.setSavedLastPosition(adapter, -1);
        diff.dispatchUpdatesTo(adapter);

        // Runs only after the dispatch, so the callback sees the adapter already showing the new
        // list.
        onApplied.invoke();
    }

    @Override
    public Object invoke(Object result) {
        apply((DiffUtil.DiffResult) result);
        return Unit.INSTANCE;
    }
}
