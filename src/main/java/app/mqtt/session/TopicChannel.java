/*
 * Observable view of one MQTT topic. The first listener makes the channel subscribe itself on
 * MqttSession, and removing the last listener unsubscribes it. Each payload is decoded once, and a
 * non-null value goes to every current listener.
 */
package app.mqtt.session;

import app.log.LogFacade;
import app.net.callback.Observable;
import app.net.callback.Subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class TopicChannel<T> implements Observable<T>, MessageListener {

   public final MqttSession socket;
   public final Function1<String, T> decoder;
   public final List<Function1<T, Unit>> listeners = new ArrayList<>();
   public final String topic;

   public TopicChannel(String topic, MqttSession socket, Function1<? super String, ? extends T> decoder) {
      this.topic = topic;
      this.socket = socket;
      this.decoder = (Function1<String, T>) decoder;
   }

   @Override
   public Subscription subscribe(Function1<? super T, Unit> listener) {
      synchronized (this.listeners) {
         this.listeners.add((Function1<T, Unit>) listener);
         // Only the step to exactly one listener subscribes, so later listeners share that
         // subscription.
         if (this.listeners.size() == 1) {
            this.socket.subscribe(this.topic, this);
         }

         Unit result = Unit.INSTANCE;
      }

      return new TopicSubscription<>(this, listener);
   }

   public final void removeListener(Function1<? super T, Unit> listener) {
      synchronized (this.listeners) {
         this.listeners.remove(listener);
         if (this.listeners.isEmpty()) {
            this.socket.unsubscribe(this.topic, this);
         }

         Unit result = Unit.INSTANCE;
      }
   }

   @Override
   public void onMessage(String payload) {
      T decoded;
      try {
         decoded = this.decoder.invoke(payload);
      } catch (Throwable e) {
         LogFacade.error(e);
         return;
      }

      if (decoded != null) {
         synchronized (this.listeners) {
            // Listeners run over a copy while the lock is held, so a listener that cancels itself
            // does not disturb the loop. A throwing listener is logged and the rest still run.
            for (Function1<T, Unit> listener : new ArrayList<>(this.listeners)) {
               try {
                  listener.invoke(decoded);
               } catch (Throwable e) {
                  LogFacade.error(e);
               }
            }

            Unit result = Unit.INSTANCE;
         }
      }
   }
}
