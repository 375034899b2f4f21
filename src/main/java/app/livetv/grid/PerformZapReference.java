/*
 * A function reference bound to a LiveTvFragment. invoke unboxes its argument to an int, and
 * performZap forwards that int, with the fragment as receiver, to
 * LiveTvFragment.access$resetFocus. The name and signature methods report performZap(I)V to Kotlin
 * reflection.
 */
package app.livetv.grid;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class PerformZapReference extends FunctionReference implements Function1 {

    public PerformZapReference(LiveTvFragment liveTvFragment) {
        super(1, liveTvFragment);
    }

    @Override
    public final String getName() {
        return "performZap";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LiveTvFragment.class);
    }

    @Override
    public final String getSignature() {
        return "performZap(I)V";
    }

    public final void performZap(int index) {
        LiveTvFragment.access$resetFocus((LiveTvFragment) receiver, index);
    }

    @Override
    public Object invoke(Object index) {
        // A non-Number argument throws ClassCastException, and a null one throws
        // NullPointerException on unboxing.
        this.performZap(((Number) index).intValue());
        return Unit.INSTANCE;
    }
}
