package app.recordings.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter callback for a chosen header value. It forwards to onHeaderSelected with the fragment's
 * getLifecycleOwner() as lifecycle owner.
 */
public final class FilterChangedFunction extends Lambda implements Function1 {
    @Override
    public Object invoke(Object p1) {
        // Generic Kotlin entry point, where p1 must be a Number.
        invoke(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int filterValue) {
        RecordingsFragment fragment = this.fragment;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = fragment.getLifecycleOwner();
        RecordingsFragment.selectHeader(fragment, filterValue, lifecycleOwner);
    }

    public FilterChangedFunction(RecordingsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final RecordingsFragment fragment;
}
