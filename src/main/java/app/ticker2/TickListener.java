/*
 * Receiver of scheduler ticks; returning true stops delivery to later listeners.
 */
package app.ticker2;

public interface TickListener {
    boolean onTick();
}
