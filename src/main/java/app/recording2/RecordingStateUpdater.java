/*
 * Stores a freshly loaded RecordingStateList in the repository as its cached summary, together
 * with the time it was stored.
 */
package app.recording2;

import app.model.recording.RecordingStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordingStateUpdater
        extends Lambda implements Function1 {
    public final RecordingsRepository repository;

    public final void updateState(RecordingStateList it) {
        // Both writes happen while holding the repository's monitor, so code that synchronizes on
        // the repository never sees the new summary with the old timestamp.
        synchronized (this.repository) {
            this.repository.setCachedSummary(it);
            this.repository.setSummaryTime(System.currentTimeMillis());
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public Object invoke(Object p1) {
        updateState((RecordingStateList) p1);
        return Unit.INSTANCE;
    }

    public RecordingStateUpdater(RecordingsRepository recordingsRepository) {
        super(1);
        this.repository = recordingsRepository;
    }
}
