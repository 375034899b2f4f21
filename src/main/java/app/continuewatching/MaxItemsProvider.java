/*
 * Initializer for ContinueWatchingFragment's maxItems lazy: reads the "maxItems" int from the
 * arguments and throws IllegalArgumentException when there are none; a missing key yields
 * Bundle.getInt's default of 0.
 */
package app.continuewatching;

import android.os.Bundle;

public final class MaxItemsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ContinueWatchingFragment fragment;

    @Override
    public Object invoke() {
        return readMaxItems();
    }

    public final int readMaxItems() {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalArgumentException("No maxItems argument specified");
        }
        return args.getInt("maxItems");
    }

    public MaxItemsProvider(ContinueWatchingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
