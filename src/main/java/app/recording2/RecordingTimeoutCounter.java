/*
 * Error-driven counter for one recording. Each Throwable received raises a shared IntRef by one,
 * and the future's onResult gets Pair(recording cache key, new count). The repository and the two
 * boolean constructor arguments are not kept.
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingTimeoutCounter
        extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    /**
     * Only the count matters, not the Throwable. The increment comes first, so the emitted value
     * already reflects this call, giving (key, 1) the first time.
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

    public RecordingTimeoutCounter(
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
