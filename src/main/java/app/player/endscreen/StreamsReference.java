/*
 * Kotlin bound four-argument function reference whose receiver is a VodPlayerFragment. Invoking it
 * with a StreamSource, a boolean flag, PlayerPermissions and Settings calls the fragment's
 * applyPlaybackState with the same values. getName, getOwner and getSignature describe it to
 * Kotlin reflection under the name onStreams.
 */
package app.player.endscreen;

import app.entitlement.PlayerPermissions;
import app.media.session.StreamSource;
import app.settings.model.Settings;

import com.ralrevex.horizongo.core.fragment.player.vod.VodPlayerFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class StreamsReference extends FunctionReference implements Function4 {
    @Override
    public /* bridge */ /* synthetic */ Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // A wrongly typed argument fails its cast with ClassCastException, and a null flag throws
        // NullPointerException on unboxing.
        onStreams((StreamSource) obj, ((Boolean) obj2).booleanValue(), (PlayerPermissions) obj3, (Settings) obj4);
        return Unit.INSTANCE;
    }

    public final void onStreams(StreamSource vodPlayout, boolean flag, PlayerPermissions playerPermissions, Settings settings) {
        ((VodPlayerFragment) this.receiver).applyPlaybackState(vodPlayout, flag, playerPermissions, settings);
    }

    public StreamsReference(VodPlayerFragment vodPlayerFragment) {
        // super(4, receiver) stores the fragment as this.receiver and records arity 4.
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
        // Descriptor: an object, a boolean (Z), two more objects, and V for a void return.
        return "onStreams(Lcom/ralrevex/horizongo/core/model/playout/VodPlayout;ZLcom/ralrevex/horizongo/core/model/entitlements/PlayerPermissions;Lcom/ralrevex/horizongo/core/model/settings/Settings;)V";
    }
}
