/*
 * Function reference bound to an ObservableField. Invoked with a FrequencyConfig, it sets the
 * field to that value, so a success handler can write straight into a data-binding field. The
 * owner, name and signature overrides describe ObservableField.set to Kotlin's reflection.
 */
package app.detail.actions;

import app.frequency.model.FrequencyConfig;

import androidx.databinding.ObservableField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SetValueRef extends FunctionReference implements Function1 {
    public SetValueRef(ObservableField observableField) {
        // The field is held as the receiver; dispatchValue casts it back to ObservableField before
        // calling set.
        super(1,observableField);
    }

    public final void dispatchValue(FrequencyConfig config) {
        ((ObservableField)this.receiver).set(config);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ObservableField.class);
    }

    @Override
    public final String getName() {
        return "set";
    }

    @Override
    public final String getSignature() {
        return "set(Ljava/lang/Object;)V";
    }

    @Override
    public Object invoke(Object config) {
        // Arguments that are not FrequencyConfig fail at this cast, even though the field itself
        // would accept any object.
        dispatchValue(((FrequencyConfig) config));
        return Unit.INSTANCE;
    }
}
