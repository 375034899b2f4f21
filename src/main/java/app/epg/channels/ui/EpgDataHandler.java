/*
 * Applies one combined EPG data emission: a Triple of Settings, a station exclusion list, and a
 * Pair holding a string set and a ChannelGuide. The string set goes to the callback first. The
 * guide's channels are then indexed by id into an insertion-ordered map, and that same map
 * instance is given to both the status monitor and the tracker. After that the model's channel
 * group and programs are set, and finally the channel list is published to channelsLiveData.
 */
package app.epg.channels.ui;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.settings.model.Settings;
import app.settings.model.StationExclusion;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

import i.a.G;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EpgDataHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function1 callback;
    public final NewEpgViewModel model;

    public EpgDataHandler(NewEpgViewModel newEpgViewModel, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.model = newEpgViewModel;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        applyEpgData((kotlin.Triple) obj);
        return kotlin.Unit.INSTANCE;
    }

    public final void applyEpgData(kotlin.Triple<Settings, ? extends List<StationExclusion>, ? extends kotlin.Pair<? extends Set<String>, ChannelGuide>> triple) {
        Settings settings2 = triple.component1();
        List<StationExclusion> list = triple.component2();
        kotlin.Pair<? extends Set<String>, ChannelGuide> pair = triple.component3();
        Set<String> set = pair.getFirst();
        ChannelGuide channelGuide = pair.getSecond();
        // The callback runs before any model state changes, so it sees the model's state from
        // before this emission.
        this.callback.invoke(set);
        Map linkedHashMap;
        Iterable<Channel> channels = channelGuide.getChannels();
        if (channels != null) {
            // The channel count (10 when the size is unknown) is passed through G.a and floored at
            // 16 to size the map.
            int capacity = kotlin.ranges.RangesKt.coerceAtLeast(G.a(kotlin.collections.CollectionsKt.collectionSizeOrDefault(channels, 10)), 16);
            linkedHashMap = new LinkedHashMap(capacity);
            // Index the channels by their id.
            for (Channel channel : channels) {
                // A repeated id keeps the last channel in the map, but its position stays where
                // the id first appeared.
                linkedHashMap.put(channel.getId(), channel);
            }
        } else {
            // When the guide has no channel list, the map comes from G.a() instead.
            linkedHashMap = G.a();
        }
        this.model.getStatusMonitor().setChannels(linkedHashMap);
        this.model.getTracker().setChannels(linkedHashMap);
        this.model.setChannelGroup(settings2);
        // The exclusion list from the Triple is what gets passed to setPrograms.
        this.model.setPrograms(list);
        androidx.databinding.ObservableField channelsLiveData = this.model.channelsLiveData;
        List<Channel> channelList = channelGuide.getChannels();
        // A null channel list is published as an empty list, so observers never receive null from
        // here.
        channelsLiveData.set(channelList == null ? kotlin.collections.CollectionsKt.emptyList() : channelList);
    }
}
