/*
 * Contract for reporting a reminder set to fire after the given delay.
 */
package app.analytics.events;

public interface ReminderEvents {

    void sendReminderSet(long timeToFire);
}
