package app.grid.adapter;

import b.q.a.DiffUtil;

import i.Unit;
import i.f.a.Function0;
import i.f.a.Function1;
import i.f.b.Lambda;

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
        // Items must hold the new list before dispatching, because rebinding reads positions from
        // it.
        RecordingsAdapter.getItems(adapter).clear();
        RecordingsAdapter.getItems(adapter).addAll(recordings);

        // Saved positions refer to the previous list, so they are dropped before the update.
        RecordingsAdapter.setSavedFirstPosition(adapter, -1);
        RecordingsAdapter.setSavedLastPosition(adapter, -1);
        diff.dispatchUpdatesTo(adapter);

        // Runs only after the adapter has been notified.
        onApplied.invoke();
    }

    @Override
    public Object invoke(Object result) {
        apply((DiffUtil.DiffResult) result);
        return Unit.INSTANCE;
    }
}
