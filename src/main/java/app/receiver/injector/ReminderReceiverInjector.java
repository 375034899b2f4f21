/*
 * Static setters that fill the reminder broadcast receiver's time provider, reminder store and
 * listing controller fields. Each writes one field directly, so the order of the calls does not
 * matter.
 */
package app.receiver.injector;

import app.listing.manager.ListingController;
import app.reminder.ReminderStore;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.receiver.ReminderBroadcastReceiver;

import dagger.MembersInjector;

public final class ReminderReceiverInjector {

    public static void injectReminderSource(ReminderBroadcastReceiver instance, TimeProvider timeProvider) {
        instance.timeProvider = timeProvider;
    }

    public static void injectReminderScheduler(ReminderBroadcastReceiver instance, ReminderStore reminderRepository) {
        instance.reminderRepository = reminderRepository;
    }

    public static void injectReminderNotifier(ReminderBroadcastReceiver instance, ListingController playbackSession) {
        instance.playbackSession = playbackSession;
    }
}
