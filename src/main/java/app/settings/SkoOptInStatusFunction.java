/*
 * Zero-argument bound function reference that closes the opt-in screen when the opt-in status
 * changes, by calling closeScreen on the bound activity. The reflection methods name the member
 * onOptInStatusChanged, with a no-argument void descriptor.
 */
package app.settings;

import com.ralrevex.horizongo.core.activity.settings.SkoOptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SkoOptInStatusFunction extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        onOptInStatusChanged();
        return Unit.INSTANCE;
    }

    public final void onOptInStatusChanged() {
        ((SkoOptionActivity) receiver).closeScreen();
    }

    public SkoOptInStatusFunction(SkoOptionActivity activity) {
        // Arity 0 matches Function0; the activity is the receiver cast in onOptInStatusChanged.
        super(0, activity);
    }

    @Override
    public final String getName() {
        return "onOptInStatusChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SkoOptionActivity.class);
    }

    @Override
    public final String getSignature() {
        return "onOptInStatusChanged()V";
    }
}
