/*
 * Callback that advances a shared IntRef for one recording by one and reports the result to a
 * future as Pair(recording cache key, count).
 */
package app.recording2;

import app.model.recording.Recording;

import com.elrodor.architecture.arch.ConcreteMutableObservableFuture;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class RecordingStartCounter extends Lambda implements Function1 {
    public final Recording recording;
    public final IntRef counter;
    public final ConcreteMutableObservableFuture future;


    /**
     * The Unit argument is ignored. Because the IntRef belongs to the caller, its value after this
     * call is the number just published; for example, it is 1 after the first call.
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

    public RecordingStartCounter(Recording recording, RecordingsRepository recordingsRepository, boolean z, IntRef intRef, ConcreteMutableObservableFuture future, boolean z2) {
        super(1);
        this.recording = recording;
        this.counter = intRef;
        this.future = future;
    }
}
