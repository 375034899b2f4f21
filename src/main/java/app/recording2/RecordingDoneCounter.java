package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import i.Pair;
import i.Unit;
import i.f.a.Function1;
import i.f.b.IntRef;
import i.f.b.Lambda;

/**
 * Each call raises the shared IntRef by one and gives future a Pair of the recording's cache key
 * and the new count.
 */
public final class RecordingDoneCounter
        extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    public final void emitCount(Unit it) {
        IntRef intRef = this.counter;
        // Instances holding the same IntRef add to one total. A counter at 0 emits 1 first.
        int i = intRef.element + 1;
        intRef.element = i;
        this.future.a(new Pair(this.recording.getCacheKey(), Integer.valueOf(i)));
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
