/*
 * Turns a loaded ChannelGuide into a fresh ProfileStationSettingsList and hands it to
 * ResetFragment.onSettingsReset. The guide's channel order becomes each entry's position, with
 * true on every entry.
 */
package app.ui.settings2;

import app.account.settings.ProfileStationSetting;
import app.account.settings.ProfileStationSettingsList;
import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.stream.StreamInfo;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ChannelsLoadCallback extends Lambda<Unit> implements Function1<ChannelGuide, Unit> {
    public final ResetFragment fragment;

    public ChannelsLoadCallback(ResetFragment resetFragment) {
        super(1);
        this.fragment = resetFragment;
    }

    @Override
    public Unit invoke(ChannelGuide channelGuide) {
        onChannelsLoaded(channelGuide);
        return Unit.INSTANCE;
    }

    public final void onChannelsLoaded(ChannelGuide channelGuide) {
        ArrayList<ProfileStationSetting> arrayList;
        ResetFragment resetFragment = this.fragment;
        Iterable<Channel> channels = channelGuide.getChannels();
        if (channels != null) {
            // Capacity is the channel count when channels is a Collection, otherwise 10.
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
            int position = 0;
            for (Channel channel : channels) {
                int nextPosition = position + 1;
                // position only goes negative after wrapping past Integer.MAX_VALUE, so this stops
                // an index overflow instead of storing a negative position.
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                // Example: channels A, B, C give settings (A's stream id, true, 0), (B's, true, 1)
                // and (C's, true, 2).
                arrayList.add(new ProfileStationSetting(StreamInfo.getStreamId(channel), true, position));
                position = nextPosition;
            }
        } else {
            // A null channel list reaches onSettingsReset as a null list, not an empty one.
            arrayList = null;
        }
        ResetFragment.onSettingsReset(resetFragment, new ProfileStationSettingsList(arrayList));
    }
}
