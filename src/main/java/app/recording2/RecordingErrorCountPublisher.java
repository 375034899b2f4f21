package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import i.Pair;
import i.Unit;
import i.f.a.Function1;
import i.f.b.IntRef;
import i.f.b.Lambda;

/**
 * Each error raises the shared IntRef and hands future a Pair of the recording's cache key and the
 * new count.
 */
public final class RecordingErrorCountPublisher extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    public final void emitCount(Throwable it) {
        IntRef intRef = this.counter;
        // The count goes up before the Pair is built, so a counter at 0 emits 1 first.
        int i = intRef.element + 1;
        intRef.element = i;
        this.future.a(new Pair(this.recording.getCacheKey(), Integer.valueOf(i)));
    }

    @Override
    public Object invoke(Object p1) {
        emitCount((Throwable) p1);
        return Unit.INSTANCE;
    }


    public RecordingErrorCountPublisher(Recording recording, RecordingsRepository recordingsRepository, IntRef intRef, ConcreteMutableObservableFuture future) {
        super(1);
        this.recording = recording;
        this.counter = intRef;
        this.future = future;
    }
}
