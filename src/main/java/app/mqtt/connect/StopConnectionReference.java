/*
 * Kotlin function-reference object for StreamConnectionManager.stopConnection, bound to one
 * manager instance; invoking it stops that manager's connection and returns Unit. scheduleStop
 * wraps it in ActionRunnable to post the stop on the main-thread Handler.
 */
package app.mqtt.connect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Bound reference to StreamConnectionManager.stopConnection()
public final class StopConnectionReference extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        invokeStop();
        return Unit.INSTANCE;
    }

    public final void invokeStop() {
        StreamConnectionManager.access$stopConnection((StreamConnectionManager) receiver);
    }

    public StopConnectionReference(StreamConnectionManager manager) {
        // Arity 0, with the manager as the bound receiver that invokeStop casts back.
        super(0, manager);
    }

    @Override
    public final String getName() {
        return "stopConnection";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(StreamConnectionManager.class);
    }

    @Override
    public final String getSignature() {
        return "stopConnection()V";
    }
}
