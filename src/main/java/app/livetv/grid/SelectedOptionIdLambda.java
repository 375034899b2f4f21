/*
 * A zero-argument function behind ChannelFilterFragment's lazy selectedOptionId. invoke returns,
 * boxed, the int stored under "selectedOption" in the fragment's arguments. The Lazy caches a
 * returned value, so later getSelectedOptionId calls do not read the bundle again.
 */
package app.livetv.grid;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedOptionIdLambda extends Lambda implements Function0 {

    public final ChannelFilterFragment fragment;

    public SelectedOptionIdLambda(ChannelFilterFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The int is boxed as an Object here, and getSelectedOptionId unboxes it through Number.
        return selectedOptionId();
    }

    /**
     * Throws NullPointerException when getArguments() returns null. A bundle without "selectedOption" yields
     * 0, which preselects all channels.
     */
    public final int selectedOptionId() {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return arguments.getInt("selectedOption");
    }
}
