/*
 * Kotlin one-argument function that passes each PlayerEvent to the player UI of the fragment it
 * was built with; invoke casts the argument and returns Unit.INSTANCE.
 */
package app.player.endscreen;

import player.webview.PlayerEvent;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateEventForwarder extends Lambda implements Function1 {
    public final /* synthetic */ VodPlayerFragment $fragment;

    public final void forwardEvent(PlayerEvent event) {
        // The player UI is looked up through the static accessor on each event rather than held.
        VodPlayerFragment.getPlayerUi(this.$fragment).forwardEvent(event);
    }

    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj) {
        forwardEvent((PlayerEvent) obj);
        return Unit.INSTANCE;
    }

    public StateEventForwarder(VodPlayerFragment vodPlayerFragment) {
        super(1);
        this.$fragment = vodPlayerFragment;
    }
}
