/*
 * Static setters write a TimeProvider into the preferences field and a RecordingsRepository into
 * the channelRepository field of a ChannelSelectionViewModel, with no checks; each call overwrites
 * the earlier value.
 */
package app.epg.channels.actions;

import app.recording2.RecordingsRepository;
import app.timesync.TimeProvider;

import dagger.MembersInjector;

public final class ChannelsViewMembersInjector {
    public static void injectPreferences(ChannelSelectionViewModel channelSelectionViewModel, TimeProvider preferences) {
        channelSelectionViewModel.preferences = preferences;
    }

    public static void injectChannelRepository(ChannelSelectionViewModel channelSelectionViewModel, RecordingsRepository channelRepository) {
        channelSelectionViewModel.channelRepository = channelRepository;
    }
}
