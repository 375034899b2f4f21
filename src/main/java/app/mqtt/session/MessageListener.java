/*
 * Receives one topic's message payloads, which SubscriptionHub decodes as UTF-8 text.
 */
package app.mqtt.session;

public interface MessageListener {
   void onMessage(String payload);
}
