/*
 * Handle returned by TopicChannel.subscribe. cancel removes the listener it was created for, and
 * the topic is unsubscribed once no listeners remain.
 */
package app.mqtt.session;

import app.net.callback.Subscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicSubscription<T> implements Subscription {

   public final TopicChannel<T> channel;
   public final Function1<T, Unit> listener;

   public TopicSubscription(TopicChannel<T> channel, Function1<? super T, Unit> listener) {
      this.channel = channel;
      this.listener = (Function1<T, Unit>) listener;
   }

   @Override
   public void cancel() {
      channel.removeListener(listener);
   }
}
