/*
 * Member injection helpers for DetailViewModel. Each static method writes one collaborator
 * straight into a field of the given view model, replacing whatever was there. The collaborators
 * are the detail and stream repositories, the availability checker, the time provider, the config
 * provider and the profile repository. Values are assigned as given, with no null check.
 */
package app.frequency.rotation;

import app.jalreto.SettingsCache;
import app.channels.ChannelRepository;
import app.content.mapping.MediaRepository;
import app.lifecycle2.ActivityTracker;
import app.login.session.SessionManager;
import app.timesync.TimeProvider;

import dagger.MembersInjector;

public final class ViewInjector {
    public static void injectDetailRepository(DetailViewModel detailViewModel, MediaRepository mediaRepository) {
        detailViewModel.detailRepository = mediaRepository;
    }

    public static void injectStreamRepository(DetailViewModel detailViewModel, ChannelRepository channelRepository) {
        detailViewModel.streamRepository = channelRepository;
    }

    public static void injectAvailabilityChecker(DetailViewModel detailViewModel, ActivityTracker activityTracker) {
        detailViewModel.availabilityChecker = activityTracker;
    }

    public static void injectTimeProvider(DetailViewModel detailViewModel, TimeProvider timeProvider) {
        detailViewModel.timeProvider = timeProvider;
    }

    public static void injectConfigProvider(DetailViewModel detailViewModel, SessionManager sessionManager) {
        detailViewModel.configProvider = sessionManager;
    }

    public static void injectProfileRepository(DetailViewModel detailViewModel, SettingsCache settingsCache) {
        detailViewModel.profileRepository = settingsCache;
    }
}
