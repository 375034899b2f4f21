/*
 * Wraps a bound call to MqttSession.startConnect as a no-argument Kotlin function. This lets it be
 * handed to code that expects a Function0, such as SubscriptionHub's onConnect.
 */
package app.mqtt.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function0 reference to MqttSession's connect, run through startConnect. getName and
 * getSignature describe that member for Kotlin reflection.
 */
public final class ConnectAction extends FunctionReference implements Function0 {
   public ConnectAction(MqttSession session) {
      // Arity 0, with the session as the bound receiver that invokeTarget casts back.
      super(0, session);
   }

   public final void invokeTarget() {
      ((MqttSession)this.receiver).startConnect();
   }

   @Override
   public Unit invoke() {
      this.invokeTarget();
      return Unit.INSTANCE;
   }

   @Override
   public final String getName() {
      return "connect";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(MqttSession.class);
   }

   @Override
   public final String getSignature() {
      return "connect()V";
   }
}
