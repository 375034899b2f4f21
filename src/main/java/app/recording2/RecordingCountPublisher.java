/*
 * Counts Unit events for one recording and publishes each new count through a
 * ConcreteMutableObservableFuture as a Pair keyed by the recording's cache key. The IntRef is held
 * by reference, so everything else that holds it shares the same tally.
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingCountPublisher extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    public final void emitCount(Unit it) {
        IntRef intRef = this.counter;
        // The increment comes before onResult, so the published number includes the current event;
        // for example, it is 3 after the third call.
        int i = intRef.element + 1;
        intRef.element = i;
        this.future.onResult(new Pair(this.recording.getCacheKey(), Integer.valueOf(i)));
    }

    @Override
    public Object invoke(Object p1) {
        emitCount((Unit) p1);
        return Unit.INSTANCE;
    }

    public RecordingCountPublisher(Recording recording, RecordingsRepository recordingsRepository, IntRef intRef, ConcreteMutableObservableFuture concreteMutableObservableFuture) {
        super(1);
        this.recording = recording;
        this.counter = intRef;
        this.future = concreteMutableObservableFuture;
    }
}
