package app.mqtt.session;

import app.log.LogFacade;
import app.observable.ObservableFuture;

import i.Unit;
import i.f.a.Function1;
import i.f.b.Lambda;

/**
 * Failure callback of a connect attempt. Logs the error, sets state 0 and clears the connect
 * future, as ConnectedHandler does when no client results.
 */
public final class ErrorHandler extends Lambda implements Function1 {
   public final MqttSession client;

   public final void onFailed(Throwable throwable) {
      LogFacade.error(throwable);
      MqttSession session = this.client;
      MqttSession.getCompanion();
      MqttSession.setState(session, 0);
      MqttSession.setConnectFuture(this.client, (ObservableFuture)null);
   }

   @Override
   public Object invoke(Object throwable) {
      this.onFailed((Throwable)throwable);
      return Unit.INSTANCE;
   }

   public ErrorHandler(MqttSession client) {
      super(1);
      this.client = client;
   }
}
