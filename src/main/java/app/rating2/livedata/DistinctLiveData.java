package app.rating2.livedata;

import b.h.u;

import kotlin.jvm.internal.Intrinsics;

public final class DistinctLiveData<T> extends u<T> {

    // Skips updates that equal the current value.
    @Override
    public void a(T value) {
        // Two nulls count as equal. Otherwise the current value's equals decides.
        if (Intrinsics.areEqual(b(), value)) {
            return;
        }
        super.a(value);
    }
}
