/*
 * Bound one-argument function reference that forwards each Spot it receives to the channel
 * rotation view model's applyResponse. getName, getOwner and getSignature describe the referenced
 * member to Kotlin reflection. invoke casts its argument, delegates, and returns Unit.
 */
package app.frequency.rotation;

import app.cache.spot.Spot;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class JalretoCallback extends FunctionReference implements Function1 {
    public JalretoCallback(ChannelRotationViewModel channelRotationViewModel) {
        // Arity is 1. The view model becomes the bound receiver, which onJalreto casts back before
        // calling it.
        super(1, channelRotationViewModel);
    }

    @Override
    public final String getName() {
        return "onJalreto";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChannelRotationViewModel.class);
    }

    @Override
    public final String getSignature() {
        return "onJalreto(Lcom/ralrevex/horizongo/core/model/jalreto/JalreTo;)V";
    }

    @Override
    public Object invoke(Object obj) {
        onJalreto((Spot) obj);
        return Unit.INSTANCE;
    }

    public final void onJalreto(Spot spot) {
        ((ChannelRotationViewModel) this.receiver).applyResponse(spot);
    }
}
