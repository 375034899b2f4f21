/*
 * Increments an IntRef for one recording on each Unit event and hands the new count, paired with
 * the recording's cache key, to the future.
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingSuccessCounter
        extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    /**
     * The counter lives outside this object, so counting continues from whatever value the creator
     * or other holders left. Starting from 0, calls emit 1, 2 and 3 in turn.
     */
    public final void emitCount(Unit it) {
        IntRef intRef = this.counter;
        int i = intRef.element + 1;
        intRef.element = i;
        this.future.onResult(new Pair(this.recording.getCacheKey(), Integer.valueOf(i)));
    }

    @Override
    public Object invoke(Object p1) {
        emitCount((Unit) p1);
        return Unit.INSTANCE;
    }

    public RecordingSuccessCounter(Recording recording, RecordingsRepository recordingsRepository, IntRef intRef, ConcreteMutableObservableFuture future) {
        super(1);
        this.recording = recording;
        this.counter = intRef;
        this.future = future;
    }
}
