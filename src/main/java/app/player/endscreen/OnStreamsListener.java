/*
 * Turns a four-argument Kotlin function call into a call to applyPlaybackState on one bound player
 * fragment. The caller supplies the stream source, a flag, the player permissions and the
 * settings. Kotlin callers pass these as Objects, so invoke unboxes and casts them before
 * forwarding.
 */
package app.player.endscreen;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;
import app.entitlement.PlayerPermissions;
import app.media.session.StreamSource;
import app.settings.model.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Reported to Kotlin reflection as onStreams owned by VodPlayerFragment. Invoking it actually runs
 * the fragment's applyPlaybackState.
 */
public final class OnStreamsListener extends FunctionReference implements Function4 {
    /**
     * The arity 4 passed to super must equal the number of arguments invoke accepts.
     */
    public OnStreamsListener(VodPlayerFragment vodPlayerFragment) {
        super(4, vodPlayerFragment);
    }

    @Override
    public final String getName() {
        return "onStreams";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VodPlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onStreams(Lcom/ralrevex/horizongo/core/model/playout/VodPlayout;ZLcom/ralrevex/horizongo/core/model/entitlements/PlayerPermissions;Lcom/ralrevex/horizongo/core/model/settings/Settings;)V";
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The second argument arrives boxed. A null there throws NullPointerException on
        // booleanValue, and a wrong type in any slot throws ClassCastException.
        onStreams((StreamSource) p1, ((Boolean) p2).booleanValue(), (PlayerPermissions) p3, (Settings) p4);
        return Unit.INSTANCE;
    }

    /**
     * All four values are passed through in the same order, with no checks added here.
     */
    public final void onStreams(StreamSource streamSource, boolean flag, PlayerPermissions playerPermissions, Settings settings) {
        ((VodPlayerFragment) this.receiver).applyPlaybackState(streamSource, flag, playerPermissions, settings);
    }
}
