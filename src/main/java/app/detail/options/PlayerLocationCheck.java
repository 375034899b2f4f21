/*
 * Wraps a fragment check as a Kotlin no-argument function. invoke reports whether the fragment's
 * "playerLocation" argument equals 0.
 */
package app.detail.options;

import android.os.Bundle;

import com.ralrevex.horizongo.core.fragment.player.linear.LinearPlayerFragment;

public final class PlayerLocationCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public PlayerLocationCheck(LinearPlayerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final boolean isDefaultLocation() {
        Bundle bundle = fragment.getArguments();
        // Missing arguments give false; a missing key reads as 0 from getInt, so it counts as
        // default.
        return bundle != null && bundle.getInt("playerLocation") == 0;
    }

    @Override
    public Object invoke() {
        return isDefaultLocation();
    }

    public final LinearPlayerFragment fragment;
}
