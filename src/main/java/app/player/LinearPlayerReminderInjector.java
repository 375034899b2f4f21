/*
 * Static setters that write the reminder activity's dependency fields, one setter per field: a
 * ReminderStore into playbackHelper, a ListingRepository into listingRepository, a
 * ChannelRepository into streamRepository, a TimeProvider into clock and a SettingsCache into
 * channelsRepository.
 */
package app.player;

import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.listing.ListingRepository;
import app.reminder.ReminderStore;
import app.timesync.TimeProvider;

import com.ralrevex.horizongo.core.activity.player.LinearPlayerReminderActivity;

import dagger.MembersInjector;

/**
 * The five setters share no state and each touches a single field, so their order does not matter.
 */
public final class LinearPlayerReminderInjector {
    /**
     * Each setter assigns the field directly, so it has to run before the activity first reads
     * that field.
     */
    public static void setReminderStatus(LinearPlayerReminderActivity linearPlayerReminderActivity, ReminderStore activity) {
        linearPlayerReminderActivity.playbackHelper = activity;
    }

    public static void setReminderStateStore(LinearPlayerReminderActivity linearPlayerReminderActivity, ListingRepository activity) {
        linearPlayerReminderActivity.listingRepository = activity;
    }

    public static void setReminderNotificationSettings(LinearPlayerReminderActivity linearPlayerReminderActivity, ChannelRepository activity) {
        linearPlayerReminderActivity.streamRepository = activity;
    }

    public static void setReminderNotifier(LinearPlayerReminderActivity linearPlayerReminderActivity, TimeProvider activity) {
        linearPlayerReminderActivity.clock = activity;
    }

    public static void setReminderTracker(LinearPlayerReminderActivity linearPlayerReminderActivity, SettingsCache activity) {
        linearPlayerReminderActivity.channelsRepository = activity;
    }
}
