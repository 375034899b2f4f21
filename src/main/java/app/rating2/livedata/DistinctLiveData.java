/*
 * An ObservableField that drops a set equal to the current value, comparing by equals with nulls
 * allowed, so an unchanged value reports no change.
 */
package app.rating2.livedata;

import androidx.databinding.ObservableField;

import kotlin.jvm.internal.Intrinsics;

public final class DistinctLiveData<T> extends ObservableField<T> {

    // Skips updates that equal the current value.
    @Override
    public void set(T value) {
        if (Intrinsics.areEqual(get(), value)) {
            return;
        }
        super.set(value);
    }
}
