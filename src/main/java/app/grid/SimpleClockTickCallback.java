/*
 * Wraps SimpleClockView.tick as a zero-argument Kotlin function. Code that accepts a Function0 can
 * then call tick on the view given to the constructor and get Unit back.
 */
package app.grid;

import com.ralrevex.horizongo.core.view.component.SimpleClockView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SimpleClockTickCallback extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        invokeTick();
        return Unit.INSTANCE;
    }

    public final void invokeTick() {
        ((SimpleClockView) receiver).tick();
    }

    public SimpleClockTickCallback(SimpleClockView simpleClockView) {
        // Arity 0 matches Function0, and the view becomes the bound receiver that invokeTick casts
        // back to SimpleClockView.
        super(0, simpleClockView);
    }

    @Override
    public final String getName() {
        return "tick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SimpleClockView.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of tick, meaning no parameters and a void return. Together with getName
        // and getOwner it identifies the referenced function to Kotlin reflection.
        return "tick()V";
    }
}
