/*
 * Counter callback for one recording. Every call increments an IntRef it shares with its creator,
 * then publishes the recording's cache key paired with the new total through the future's
 * onResult. Of the constructor arguments, only the recording, the counter and the future are
 * stored.
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingCompletionCounter
        extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    /**
     * The Unit argument carries nothing. Starting from 0, two calls publish (key, 1) and then
     * (key, 2).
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

    public RecordingCompletionCounter(
            Recording recording,
            RecordingsRepository recordingsRepository,
            boolean isEnd,
            IntRef intRef,
            ConcreteMutableObservableFuture concreteMutableObservableFuture,
            boolean isRemove) {
        super(1);
        this.recording = recording;
        this.counter = intRef;
        this.future = concreteMutableObservableFuture;
    }
}
