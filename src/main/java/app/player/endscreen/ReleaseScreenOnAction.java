/*
 * Zero-argument Kotlin function that clears FLAG_KEEP_SCREEN_ON from the window of the fragment's
 * activity, so the display may turn off again. It undoes what KeepScreenOnAction sets.
 */
package app.player.endscreen;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReleaseScreenOnAction extends Lambda<Unit> implements Function0<Unit> {
    public final /* synthetic */ VodPlayerFragment $fragment;

    @Override
    public /* bridge */ /* synthetic */ Unit invoke() {
        releaseScreenOn();
        return Unit.INSTANCE;
    }

    public final void releaseScreenOn() {
        Window window;
        Activity activity = this.$fragment.getActivity();
        // When the fragment has no activity or the activity has no window, nothing happens instead
        // of a NullPointerException.
        if (!(activity == null || (window = activity.getWindow()) == null)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public ReleaseScreenOnAction(VodPlayerFragment vodPlayerFragment) {
        super(0);
        this.$fragment = vodPlayerFragment;
    }
}
