/*
 * Bound, no-argument Kotlin function reference to HeaderPresenter.scheduleAdvance; scheduleAdvance
 * posts it itself, so each run queues the next slide five seconds later.
 */
package app.channels.loader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class AdvanceHeaderAction extends FunctionReference implements Function0 {
    public AdvanceHeaderAction(HeaderPresenter heroPresenter) {
        super(0, heroPresenter);
    }

    @Override
    public Object invoke() {
        // Runs the advance and returns Unit, since Function0 must return a value.
        advance();
        return Unit.INSTANCE;
    }

    public final void advance() {
        ((HeaderPresenter) this.receiver).scheduleAdvance();
    }

    @Override
    public final String getName() {
        // The name, owner and signature are reflection metadata only; invoke never reads them.
        return "advanceHeader";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(HeaderPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "advanceHeader$androidtv_release()V";
    }
}
