/*
 * Zero-argument Kotlin function that builds a new PlaybackController around the fragment's session
 * tracker on every invoke. Nothing is cached, so each call gives a separate controller with no
 * player and a zero position mark.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerStateProvider extends Lambda<PlaybackController> implements Function0<PlaybackController> {
    public final /* synthetic */ VodPlayerFragment $fragment;

    @Override
    public final PlaybackController invoke() {
        return new PlaybackController(this.$fragment.getSessionTracker());
    }

    public PlayerStateProvider(VodPlayerFragment vodPlayerFragment) {
        super(0);
        this.$fragment = vodPlayerFragment;
    }
}
