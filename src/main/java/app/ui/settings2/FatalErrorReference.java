/*
 * Wraps SettingsFragment's onFatalError as a one-argument Kotlin function bound to a given
 * fragment, so it can be passed wherever a Function1 taking a Throwable is expected. getName,
 * getOwner and getSignature describe that target for Kotlin reflection.
 */
package app.ui.settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FatalErrorReference extends FunctionReference implements Function1 {
    public FatalErrorReference(SettingsFragment settingsFragment) {
        super(1, settingsFragment);
    }

    @Override
    public final String getName() {
        return "onFatalError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SettingsFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onFatalError(Ljava/lang/Throwable;)V";
    }

    public final void invoke(Throwable p1) {
        SettingsFragment.showError((SettingsFragment) this.receiver, p1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }
}
