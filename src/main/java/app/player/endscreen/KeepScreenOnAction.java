/*
 * Zero-argument Kotlin function that sets FLAG_KEEP_SCREEN_ON on the window of the fragment's
 * activity, so the display stays on while that window is visible. ReleaseScreenOnAction clears the
 * same flag.
 */
package app.player.endscreen;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KeepScreenOnAction extends Lambda<Unit> implements Function0<Unit> {
    public final /* synthetic */ VodPlayerFragment $fragment;

    @Override
    public /* bridge */ /* synthetic */ Unit invoke() {
        keepScreenOn();
        return Unit.INSTANCE;
    }

    public final void keepScreenOn() {
        Window window;
        Activity activity = this.$fragment.getActivity();
        // When the fragment has no activity or the activity has no window, the call does nothing
        // instead of throwing.
        if (!(activity == null || (window = activity.getWindow()) == null)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public KeepScreenOnAction(VodPlayerFragment vodPlayerFragment) {
        super(0);
        this.$fragment = vodPlayerFragment;
    }
}
