/*
 * Setter helpers that store a PrefsReader and a ReminderStore in a ReminderTimeDialog's
 * settingsStore and reminderScheduler fields.
 */
package app.ui.settings2;

import app.reminder.ReminderStore;
import app.prefs2.PrefsReader;

public final class ReplayInjectorDefaults {
    public static void injectPreferences(ReminderTimeDialog instance, PrefsReader value) {
        instance.settingsStore = value;
    }

    public static void injectSettingsHelper(ReminderTimeDialog instance, ReminderStore value) {
        instance.reminderScheduler = value;
    }
}
