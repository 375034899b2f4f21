/*
 * Counter callback for one recording that is invoked with a Throwable. It increments the IntRef
 * handed in by its creator and emits Pair(cacheKey, count) through the future's onResult. Only the
 * recording, the counter and the future are kept from the constructor.
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingStopCounter
        extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    /**
     * The error is discarded. With the counter at 2, the next call stores 3 and emits (key, 3).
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

    public RecordingStopCounter(
            Recording recording,
            RecordingsRepository recordingsRepository,
            boolean isStart,
            IntRef intRef,
            ConcreteMutableObservableFuture concreteMutableObservableFuture,
            boolean isRemove) {
        super(1);
        this.recording = recording;
        this.counter = intRef;
        this.future = concreteMutableObservableFuture;
    }
}
