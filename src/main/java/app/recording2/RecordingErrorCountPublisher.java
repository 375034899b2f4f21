/*
 * Error-side counter for one recording. Each Throwable it receives raises a shared IntRef by one,
 * and the new count goes to the future as a Pair with the recording's cache key.
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingErrorCountPublisher extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;

    /**
     * The Throwable is neither inspected nor forwarded; only the count travels, so a second error
     * publishes (key, 2).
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


    public RecordingErrorCountPublisher(Recording recording, RecordingsRepository recordingsRepository, IntRef intRef, ConcreteMutableObservableFuture future) {
        super(1);
        this.recording = recording;
        this.counter = intRef;
        this.future = future;
    }
}
