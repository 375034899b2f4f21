/*
 * Injects the ReminderStore that ReminderMenuFragment uses to check, add, overwrite and remove
 * reminders.
 */
package app.detail.options;

import app.reminder.ReminderStore;

public final class ReminderFragmentInjector {
    public static void injectReminderManager(ReminderMenuFragment reminderMenuFragment, ReminderStore reminderStore) {
        reminderMenuFragment.reminderManager = reminderStore;
    }
}
