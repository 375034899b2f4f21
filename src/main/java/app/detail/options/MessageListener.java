/*
 * Callback contract that hands a single text message to onMessage.
 */
package app.detail.options;

public interface MessageListener {
    void onMessage(String message);
}
