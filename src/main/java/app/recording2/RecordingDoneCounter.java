/*
 * Keeps a tally of events for a single recording in a shared IntRef and reports each new total to
 * a future as Pair(cacheKey, count). The repository and both boolean constructor arguments are
 * accepted but not stored.
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingDoneCounter
        extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    /**
     * The Unit argument is ignored. The value written back to the IntRef and the value published
     * are the same, so a counter at 4 becomes 5 and (key, 5) is emitted.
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

    public RecordingDoneCounter(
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
