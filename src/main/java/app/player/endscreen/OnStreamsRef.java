/*
 * Adapts a Kotlin Function4 call into the player fragment's applyPlaybackState. It carries a
 * stream source, a boolean flag, player permissions and settings. The fragment given to the
 * constructor is the only target, and each invoke forwards straight to it.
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
 * Reflection sees a function named onStreams on VodPlayerFragment, while the call made is
 * applyPlaybackState.
 */
public final class OnStreamsRef extends FunctionReference implements Function4 {
    /**
     * The declared arity of 4 lines up with the four-parameter invoke below.
     */
    public OnStreamsRef(VodPlayerFragment vodPlayerFragment) {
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
        // Unboxing the Boolean throws NullPointerException for a null flag. Each cast throws
        // ClassCastException when the argument has another type.
        onStreams((StreamSource) p1, ((Boolean) p2).booleanValue(), (PlayerPermissions) p3, (Settings) p4);
        return Unit.INSTANCE;
    }

    /**
     * The arguments are forwarded unchanged and in their original order.
     */
    public final void onStreams(StreamSource streamSource, boolean flag, PlayerPermissions playerPermissions, Settings settings) {
        ((VodPlayerFragment) this.receiver).applyPlaybackState(streamSource, flag, playerPermissions, settings);
    }
}
