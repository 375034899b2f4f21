/*
 * Static setters that place ResetFragment's three dependencies straight into its fields. None
 * checks for null or depends on another, and each field keeps its old value until its setter runs.
 */
package app.ui.settings2;

import app.analytics.events.ErrorEvents;
import app.channels.ChannelRepository;
import app.profile.ProfileRepository;

import dagger.MembersInjector;

public final class ChannelsMembersInjector {

    public static void injectSettingsStore(ResetFragment fragment, ErrorEvents errorEvents) {
        fragment.settingsStore = errorEvents;
    }

    public static void injectResetRepository(ResetFragment fragment, ProfileRepository profileRepository) {
        fragment.resetRepository = profileRepository;
    }

    public static void injectSettingsRepository(ResetFragment fragment, ChannelRepository channelRepository) {
        fragment.settingsRepository = channelRepository;
    }
}
