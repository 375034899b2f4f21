/*
 * Failure callback for a connect attempt: it logs the error, then hands the failure to
 * MqttSession.onConnectFailed.
 */
package app.mqtt.session;

import app.log.LogFacade;
import app.observable.ObservableFuture;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorHandler extends Lambda implements Function1 {
   public final MqttSession client;

   public final void onFailed(Throwable throwable) {
      LogFacade.error(throwable);
      this.client.onConnectFailed();
   }

   @Override
   public Object invoke(Object throwable) {
      // The argument is cast to Throwable, so only a Throwable or null is accepted.
      this.onFailed((Throwable)throwable);
      return Unit.INSTANCE;
   }

   public ErrorHandler(MqttSession client) {
      super(1);
      this.client = client;
   }
}
