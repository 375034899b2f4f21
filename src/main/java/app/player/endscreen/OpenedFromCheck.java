/*
 * Zero-argument Kotlin function that reports whether the hosting activity's intent carries the
 * boolean extra "openedFrom".
 */
package app.player.endscreen;

import android.app.Activity;
import android.content.Intent;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenedFromCheck extends Lambda<Boolean> implements Function0<Boolean> {
    public final /* synthetic */ VodPlayerFragment $fragment;

    @Override
    public /* bridge */ /* synthetic */ Boolean invoke() {
        return check();
    }

    public final boolean check() {
        Activity activity = this.$fragment.getActivity();
        boolean openedFrom = false;
        // The result stays false when the fragment has no activity or the activity has no intent.
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // A missing extra also yields false, the given default.
                openedFrom = intent.getBooleanExtra("openedFrom", false);
            }
        }
        return openedFrom;
    }

    public OpenedFromCheck(VodPlayerFragment vodPlayerFragment) {
        super(0);
        this.$fragment = vodPlayerFragment;
    }
}
