package app.epg.channels.ui;

import app.guide.model.Channel;
import app.guide.model.ChannelGuide;
import app.settings.model.Settings2;
import app.settings.model.StationExclusion;

import com.ralrevex.horizongo.core.model.viewmodel.epg.NewEpgViewModel;

import i.a.G;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EpgDataHandler extends i.f.b.l_2 implements i.f.a.b_2 {
    public final i.f.a.b_2 callback;
    public final NewEpgViewModel model;

    public EpgDataHandler(NewEpgViewModel newEpgViewModel, i.f.a.b_2 callback) {
        super(1);
        this.model = newEpgViewModel;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object obj) {
        applyEpgData((i.p) obj);
        return i.x.a;
    }

    /**
     * Unpacks settings, exclusions, and a pair of an id set and a guide. The id set goes to the
     * callback before the model is updated.
     */
    public final void applyEpgData(i.p<Settings2, ? extends List<StationExclusion>, ? extends i.k_2<? extends Set<String>, ChannelGuide>> triple) {
        Settings2 settings2 = triple.a();
        List<StationExclusion> list = triple.b();
        i.k_2<? extends Set<String>, ChannelGuide> pair = triple.c();
        Set<String> set = pair.c();
        ChannelGuide channelGuide = pair.d();
        this.callback.invoke(set);
        Map linkedHashMap;
        Iterable<Channel> channels = channelGuide.getChannels();
        if (channels != null) {
            int capacity = i.h.g_2.a(G.a(i.a.m_2.a(channels, 10)), 16);
            linkedHashMap = new LinkedHashMap(capacity);
            // Index the channels by their id.
            for (Channel channel : channels) {
                linkedHashMap.put(channel.getId(), channel);
            }
        } else {
            // A guide with no channel list yields an empty map here and an empty list for the live
            // data below.
            linkedHashMap = G.a();
        }
        // The same id map goes to the status monitor and the tracker before the group, programs
        // and channel list are set.
        this.model.getStatusMonitor().a(linkedHashMap);
        this.model.getTracker().a(linkedHashMap);
        this.model.setChannelGroup(settings2);
        this.model.setPrograms(list);
        b.h.u channelsLiveData = this.model.getChannelsLiveData();
        List<Channel> channelList = channelGuide.getChannels();
        channelsLiveData.a(channelList == null ? i.a.l_2.a() : channelList);
    }
}
