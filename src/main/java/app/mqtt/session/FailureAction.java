/*
 * Bound no-argument function that runs MqttSession.onReconnectFailed. It fits where a Function0 is
 * expected, such as SubscriptionHub's onGiveUp, which runs after more than ten lost connections.
 */
package app.mqtt.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function0 reference to MqttSession's onConnectionFailedFully, run through onReconnectFailed. The
 * name and signature strings describe that member for reflection.
 */
public final class FailureAction extends FunctionReference implements Function0 {
   public FailureAction(MqttSession session) {
      // Arity 0, with the session as the bound receiver that invokeTarget casts back.
      super(0, session);
   }

   public final void invokeTarget() {
      ((MqttSession)this.receiver).onReconnectFailed();
   }

   @Override
   public Unit invoke() {
      this.invokeTarget();
      return Unit.INSTANCE;
   }

   @Override
   public final String getName() {
      return "onConnectionFailedFully";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(MqttSession.class);
   }

   @Override
   public final String getSignature() {
      return "onConnectionFailedFully()V";
   }
}
