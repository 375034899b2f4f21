/*
 * Counts failures for a recording. Every call adds one to an IntRef shared by reference and
 * completes the future's onResult with Pair(cache key, new count).
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingFailureCounter extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;


    /**
     * The error argument is dropped, so the future learns how many calls happened but not why.
     * With the counter at 0, the first call emits (key, 1).
     */
    public final void emitCount(Throwable it) {
        IntRef intRef = this.counter;
        int i = intRef.element + 1;
        intRef.element = i;
        this.future.onResult(new Pair(this.recording.getCacheKey(), Integer.valueOf(i)));
    }

    @Override
    public Object invoke(Object p1) {
        emitCount((Throwable) p1);
        return Unit.INSTANCE;
    }

    public RecordingFailureCounter(Recording recording, RecordingsRepository recordingsRepository, IntRef intRef, ConcreteMutableObservableFuture future) {
        super(1);
        this.recording = recording;
        this.counter = intRef;
        this.future = future;
    }
}
