/*
 * Contract for registering tick listeners and restarting the tick delay.
 */
package app.ticker2;

public interface TickScheduler {

    void addListener(TickListener listener);

    void removeListener(TickListener listener);

    void restartTimer();
}
