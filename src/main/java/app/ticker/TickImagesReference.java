/*
 * Bound reference to an ImageTicker whose invoke calls tick and returns Unit, with metadata
 * getters for owner, name and signature. The unkeyed schedule wraps it in an ActionRunnable to
 * start the 15-second chain.
 */
package app.ticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

public final class TickImagesReference extends FunctionReference implements Function0 {

    public TickImagesReference(ImageTicker receiver) {
        // Arity 0; the ticker is the bound receiver that invokeTick casts back.
        super(0, receiver);
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ImageTicker.class);
    }

    @Override
    public final String getName() {
        return "tickImages";
    }

    @Override
    public final String getSignature() {
        return "tickImages$androidtv_release()V";
    }

    @Override
    public Object invoke() {
        invokeTick();
        return Unit.INSTANCE;
    }

    public final void invokeTick() {
        ((ImageTicker) receiver).tick();
    }
}
