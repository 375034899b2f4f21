/*
 * Static setters through which the dependency injector fills the presenter's fields after
 * construction. Each method assigns exactly one field with no null check, so passing null leaves
 * that field null. The setters are independent of one another and can run in any order.
 */
package app.guide.feed;

import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.listing.ListingRepository;
import app.recording.RecordingManager;
import app.recording2.RecordingsRepository;
import app.reminder.ReminderStore;
import app.ticker.TickScheduler;
import app.timesync.TimeProvider;

import dagger.MembersInjector;

public final class PlaybackMembersInjector {
    /**
     * Writes straight into the presenter's field, so that field must stay visible from this
     * package for the setter to compile.
     */
    public static void injectEventTracker(EpisodeListPresenter instance, RecordingManager eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void injectImageLoader(EpisodeListPresenter instance, TimeProvider imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Like the other setters, it stores the reference as given, without copying or validating it.
     */
    public static void injectRecordingsRepository(EpisodeListPresenter instance, RecordingsRepository recordingsRepository) {
        instance.recordingsRepository = recordingsRepository;
    }

    public static void injectNetworkMonitor(EpisodeListPresenter instance, ChannelRepository networkMonitor) {
        instance.networkMonitor = networkMonitor;
    }

    public static void injectListingRepository(EpisodeListPresenter instance, ListingRepository listingRepository) {
        instance.listingRepository = listingRepository;
    }

    public static void injectAnalytics(EpisodeListPresenter instance, TickScheduler analytics) {
        instance.analytics = analytics;
    }

    public static void injectPlayerConfig(EpisodeListPresenter instance, SettingsCache playerConfig) {
        instance.playerConfig = playerConfig;
    }

    public static void injectDownloadStore(EpisodeListPresenter instance, ReminderStore downloadStore) {
        instance.downloadStore = downloadStore;
    }
}
